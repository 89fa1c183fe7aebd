package com.telrafen.android.config;

import java.util.Set;

/**
 * This handler provides file data for configuration resources which can either
 * come from a local file (bundled within the application's APK) or from a
 * remote HTTP URL.  With each type of resource the values come from a
 * Key-Value file (usually a property list file), with the values
 * provided as either Strings, Lists (array values), or Maps (nested key-value).
 * </p>
 * The config manager class, {@link ConfigResourceManager}, is constructed with
 * an instance of a class which implements this interface.
 * 
 * @see ConfigResourceManager
 */
public interface ConfigFileHandler
{
    /**
     * Returns a set of non-remote file names which are included in the
     * application assets.
     */
    public Set<String> getBundledConfigFileNames();
    
    /**
     * Given a file name, this returns the resulting {@link FileData} object
     * which has the values that are contained in the file.
     * 
     * @param fileName  Local file name for the resource
     * @return  Resulting data object.  Null is returned if no resource for the
     *          file name exists.
     */
    public FileData getFileData( String fileName );
    
    /**
     * Returns the URL from which the remote manifest file can be downloaded.
     * The files listed in the manifest are then turned into data objects
     * through {@link #getFileData(String, String, String)}.
     * 
     * @see #getFileData(String, String, String)
     */
    public String getRemoteConfigUrl();
    
    /**
     * If a config file is downloadable from a remote server, this provides the
     * resulting {@link FileData} object which has the values that are contained
     * in the file.
     * 
     * @param fileName  Local file name to be used for the file
     * @param url       Location of the file
     * @param md5       MD5 hash of the file, which is used for
     *                  verifying the file contents.
     * @return  Resulting data object, or null if none is provided for the
     *          file.
     */
    public FileData getFileData( String fileName, String url, String md5 );
}
