package com.telrafen.android.config;

import android.content.Context;

import citysearch.config.domain.proto.generated.ConfigurationProto;

import com.galdatix.android.Log;
import com.telrafen.android.config.db.ConfigManagerCache;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <p>This manages the loading of config files, which are used to deliver UI
 * resources (like strings, images, etc) within the application which could
 * change without the need to modify the application source.  Managed are
 * resources which are are either local assets (bundled within the APK) or
 * from remote HTTP files.  With each type of resource the values come from
 * a Key-Value file (usually a property list file),
 * with the values provided as either Strings, Lists (array values), or Maps
 * (nested key-value).</p>
 * 
 * <p>Files are loaded via the
 * {@link #loadFiles(Context, String, FileLoadingListener)} method, either
 * synchronously or on a background thread.  The manager object is saved to a
 * database cache after files have been loaded.
 * </p>
 * 
 * @see ConfigFileHandler
 * @see FileKeyValuePList
 */
public class ConfigResourceManager implements Serializable, FileData.DataLoadingListener
{
    /**
     * Instances are serialized to the cache. Only fileList and the FileData objects in it are
     * written; every transient field below is rebuilt or left null after reading.
     */
    private static final long serialVersionUID = 1L;
    
    private Map<String, FileData> fileList = new HashMap<String, FileData>();
    /**
     * Merged values of every file. loadResources builds this only once every file is loaded, and
     * null means the values are not ready yet.
     */
    private transient Map<String, Object> resources;

    private transient Thread downloadThread;
    /**
     * The file whose load loadFilesInternal is waiting on. onDataLoadingDone clears it.
     */
    private transient FileData pendingFile;
    
    public transient Object tag;
    
    public ConfigResourceManager( ConfigFileHandler fileHandler )
    {
        // Load bundled asset files.
        for( String fileName : fileHandler.getBundledConfigFileNames() )
        {
            FileData fileData = fileHandler.getFileData( fileName );
            if( fileData != null )
            {
                // A null FileData from the handler is skipped, so a name with no resource is
                // simply absent from the map.
                fileList.put( fileName, fileData );
            }
        }
    }

    /**
     * Constructs an instance using data from the given parsed config manifest.
     *  
     * @param fileHandler      Config file handler instance
     * @param manifest          Protocol buffer instance created from the
     *                          manifest
     * @param currentManagers   Current manager objects (usually a single)
     */
    public ConfigResourceManager( ConfigFileHandler fileHandler,
                                  ConfigurationProto.Manifest manifest,
                                  List<ConfigResourceManager> currentManagers )
    {
        // Create file data objects from the manifest (remote config files).
        // The data objects won't be loaded until the loadFiles() method is
        // called, but replace existing data objects when the MD5 hash values
        // of their source are equal.  This will avoid the need to redownload
        // the file, but otherwise will result in files being updated as they
        // change.
        for( ConfigurationProto.DownloadableResource file : manifest.getResourceList() )
        {
            String fileName = file.getName();
            FileData fileData = fileHandler.getFileData( fileName,
                                                         file.getDownloadUrl(),
                                                         file.getSignature() );
            if( fileData != null )
            {
                fileList.put( fileName, fileData );
            }
        }
        
        // Check for existing files with the same MD5 hash and use those
        // instead.
        if( ( currentManagers != null ) && ( ! currentManagers.isEmpty() ) )
        {
            // put() below only replaces the value of a key already in the map. HashMap does not
            // count that as a structural change, so iterating entrySet here does not throw
            // ConcurrentModificationException.
            for( Map.Entry<String,FileData> entry : fileList.entrySet() )
            {
                for( ConfigResourceManager manager : currentManagers )
                {
                    FileData currentFile = manager.fileList.get( entry.getKey() );
                    // Only an already loaded file is reused, and for remote files equals compares
                    // class and MD5. Managers are tried in list order, so the first one holding a
                    // match wins.
                    if( ( currentFile != null ) &&
                        currentFile.isDataLoaded() &&
                        entry.getValue().equals( currentFile ) )
                    {
                        // Assign the previous data object (this has the same
                        // MD5).  This will avoid the need of redownloading
                        // the file.
                        fileList.put( entry.getKey(), currentFile );
                        break;
                    }
                }
            }
        }
        
        // Load bundled asset files (non-remote).  These files are embedded
        // within the application APK, so don't need to be downloaded.
        for( String fileName : fileHandler.getBundledConfigFileNames() )
        {
            // A manifest entry with the same name takes precedence over the bundled file.
            if( ! fileList.containsKey( fileName ) )
            {
                FileData fileData = fileHandler.getFileData( fileName );
                if( fileData != null )
                {
                    fileList.put( fileName, fileData );
                }
            }
        }
    }
    
    public interface FileLoadingListener
    {
        /**
         * Report the successful loading of a file.  The file is specified by
         * the file's local file name.
         * 
         * @param fileName  Local file name (key)
         */
        public void onFileLoaded( String fileName );
        
        /**
         * Report the failing of a file load.  The file is specified by
         * the file's local file name.
         * 
         * @param fileName  Local file name (key)
         */
        public void onFileFailed( String fileName );
        
        /**
         * Called when every file download has completed.  If any file
         * fails to download, this will be set to false.
         * 
         * @param success
         */
        public void onFileLoadingComplete( boolean success );
    }
    
    /**
     * @param listener  If non-null, then files will be loaded in the
     *                  background, which will return immediately, with changes
     *                  reported through the FileLoadingListener object.
     */
    public boolean loadFiles( final Context ctx,
                              final String screenName,
                              final ConfigResourceManager.FileLoadingListener listener )
    {
        boolean success = true;
        // Nothing is loaded, and true is returned, when resources are already built or every file
        // is already loaded (for example all reused by MD5); the values are then merged below and a
        // listener is still told.
        if( ( resources == null ) && ( ! isEveryFileLoaded() ) )
        {
            if( listener == null )
            {
                downloadThread = Thread.currentThread();
                success = loadFilesInternal( ctx, screenName, null );
            }
            else
            {
                // With a listener, the outcome is reported only through it and the returned value
                // stays true.
                downloadThread = new Thread( new Runnable()
                {
                    public void run()
                    {
                        try
                        {
                            loadFilesInternal( ctx, screenName, listener );
                        }
                        catch( Throwable thr )
                        {
                            Log.e( screenName,
                                   "Error while loading config files",
                                   thr );
                        }
                    }
                } );
                
                downloadThread.start();
            }
        }
        else
        {
            loadResources();
            if( listener != null )
            {
                listener.onFileLoadingComplete( resources != null );
            }
        }
        return success;
    }

    /**
     * Perform the synchronous file loading operation.  The method waits for
     * the download of any file to complete, whether it is from a local
     * bundled file, or a file from a remote HTTP server.  For local files, no
     * wait occurs, so this method returns immediately (unless a long disk read
     * operation is required).
     */
    private boolean loadFilesInternal( Context ctx,
                                       String screenName,
                                       FileLoadingListener listener )
    {
        boolean success = true;
        boolean hadRemoteDownload = false;

        try
        {
            // Only a local file will immediately return
            long downloadStart;
            
            for( Map.Entry<String, FileData> entry : fileList.entrySet() )
            {
                FileData fileData = entry.getValue();
                // This is set before loadData because a local file reports back synchronously from
                // inside loadData. That clears it before the call returns, so no wait happens.
                pendingFile = fileData;
                
                boolean downloadStarted = false;
                if( fileData.loadData( ctx, screenName, this ) )
                {
                    downloadStarted = true;
                    downloadStart = System.currentTimeMillis();
                    
                    // The sleep ends early only when onDataLoadingDone interrupts downloadThread.
                    // FILE_DOWNLOAD_TIMEOUT is 300000 ms, so a file still pending after 5 minutes
                    // is abandoned.
                    while( pendingFile != null )
                    {
                        long timeWaiting = System.currentTimeMillis() -
                                           downloadStart;
                        
                        if( timeWaiting >= FILE_DOWNLOAD_TIMEOUT )
                        {
                            break;
                        }

                        try
                        {
                            // An interrupt is the wake-up signal, so it is swallowed and the loop
                            // rechecks pendingFile.
                            Thread.sleep( FILE_DOWNLOAD_TIMEOUT - timeWaiting );
                        }
                        catch( InterruptedException ex ) {}
                    }
                }
                
                String fileName = entry.getKey();
                
                // A timed-out file leaves pendingFile set, and a failed parse leaves dataLoaded
                // false. Both fall to the failure branch.
                if( ( pendingFile == null ) && fileData.isDataLoaded() )
                {
                    if( listener == null )
                    {
                        // File is loaded, but a listener isn't set.  If the
                        // file was downloaded, the manager will still need to
                        // be serialized.  So, setting a flag to signal that
                        // this should be done.
                        hadRemoteDownload |= downloadStarted;
                    }
                    else
                    {
                        // If loaded from a download, then the manager is
                        // saved to the cache right away.
                        if( downloadStarted )
                        {
                            // Saved as INACTIVE after each downloaded file, so a later manager can
                            // reuse files from a download that did not finish.
                            saveToCache( ctx );
                        }
                        listener.onFileLoaded( fileName );
                    }
                }
                else
                {
                    if( listener != null )
                    {
                        listener.onFileFailed( fileName );
                    }
                    
                    success = false;
                    // Continue on the remaining files so that a listener can
                    // have any failures reported to it, but don't set
                    // success as true.
                }
            }
        }
        finally
        {
            // Without a listener, the manager is saved once after every
            // file has been handled.
            if( hadRemoteDownload )
            {
                try
                {
                    saveToCache( ctx );
                }
                finally
                {
                    pendingFile = null;
                    // The field is cleared only by the thread it refers to.
                    if( downloadThread == Thread.currentThread() )
                    {
                        downloadThread = null;
                    }
                    
                    // Resources are built only when every file succeeded. Otherwise resources
                    // stays null and the listener receives false.
                    if( success )
                    {
                        loadResources();
                    }
                    
                    if( listener != null )
                    {
                        listener.onFileLoadingComplete( resources != null );
                    }
                }
            }
            else
            {
                pendingFile = null;
                if( downloadThread == Thread.currentThread() )
                {
                    downloadThread = null;
                }

                if( success )
                {
                    loadResources();
                }
                
                if( listener != null )
                {
                    listener.onFileLoadingComplete( resources != null );
                }
            }
        }
        return success;
    }
    
    private void saveToCache( Context ctx )
    {
        ConfigManagerCache cache = ConfigManagerCache.getInstance( ctx );
        cache.open();
        try
        {
            // This is always stored as INACTIVE, and the loader promotes a manager to ACTIVE. An
            // IOException is dropped and loading carries on.
            cache.save( ConfigManagerCache.State.INACTIVE, this );
        }
        catch( IOException e ) {}
        finally
        {
            cache.close();
        }
    }
    
    public boolean isEveryFileLoaded()
    {
        // An empty file list counts as fully loaded.
        boolean allFilesLoaded = true;
        for( FileData fileData : fileList.values() )
        {
            if( ! fileData.isDataLoaded() )
            {
                allFilesLoaded = false;
                break;
            }
        }
        return allFilesLoaded;
    }
    
    private boolean loadResources()
    {
        if( ( resources == null ) && isEveryFileLoaded() )
        {
            Map<String, Object> resourceValues = new HashMap<String, Object>();
            
            // Values are merged in HashMap iteration order. When two files share a key, which
            // value survives is not defined.
            for( FileData fileData : fileList.values() )
            {
                resourceValues.putAll( fileData.getValueMap() );
            }
            resources = resourceValues;
        }
        return resources != null;
    }

    public Set<String> getResourceNames()
    {
        return ( resources == null ) ? null : resources.keySet();
    }
    
    public Object get( String name )
    {
        // This throws NullPointerException until resources are built, so check getResourceNames()
        // for null first.
        return resources.get( name );
    }
    
    public List<FileImage> getCachedFiles()
    {
        List<FileImage> files = new ArrayList<FileImage>();
        for( FileData file : fileList.values() )
        {
            if( file.isCachedFile() )
            {
                // Among these classes only FileImage returns true from isCachedFile, which this
                // cast relies on.
                files.add( (FileImage) file );
            }
        }
        return files;
    }
    
    private void readObject( ObjectInputStream ios )
        throws IOException, ClassNotFoundException
    {
        ios.defaultReadObject();
        // resources is transient, so it is rebuilt from the deserialized files. It stays null if
        // any file was not loaded when the manager was saved.
        loadResources();
    }
    
    public void onDataLoadingDone( FileData ref, boolean success )
    {
        // Callbacks for any other file are ignored, such as one arriving after its wait timed out.
        // The success flag is unused because loadFilesInternal checks isDataLoaded instead.
        if( ref == pendingFile )
        {
            pendingFile = null;
            Thread thread = downloadThread;
            if( ( thread != null ) && ( thread != Thread.currentThread() ) )
            {
                thread.interrupt();
            }
        }
    }
    
    /** Maximum wait for a single file to load, in milliseconds */
    private static final long FILE_DOWNLOAD_TIMEOUT = 300000;
}
