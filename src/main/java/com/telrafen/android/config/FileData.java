package com.telrafen.android.config;

import android.content.Context;
import android.content.res.Resources;

import com.galdatix.android.Log;
import com.galdatix.android.net.CSCache;
import com.galdatix.android.net.CSNetworkRequest;
import com.galdatix.android.net.CSNetworkTask;
import com.telrafen.android.config.net.CSFileDownloader;
import com.telrafen.android.config.net.CSFileResponse;
import com.telrafen.android.config.net.CSFileResponseFactory;

import java.io.IOException;
import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * <p>This is the abstract parent class for classes which manage file content
 * which can come from a local file (bundled within the application's APK) or
 * from a remote HTTP URL.  With each type of loaded file values come from
 * Key-Value content (usually a property list file), with
 * the values provided as either Strings, Lists (array values), or Maps (nested
 * key-value).
 * </p>
 * Instances of this class (or its subclasses) are serialized to the cache as
 * part of an instance of the {@link ConfigResourceManager} class, which is
 * used with most of the interactions within the application code.
 * </p>
 * Both local and remote files are modeled similar to each other.  For local
 * bundled files, the content of the files is known before the application
 * code is built.  Remote files are specified within the manifest file.
 * 
 * @see ConfigFileHandler
 * @see FileKeyValuePList
 * @see FileImage
 */
public abstract class FileData implements Serializable,
                                          CSFileDownloader.OnDownloadStateUpdated
{
    private static final long serialVersionUID = 1L;
    
    /**
     * For local bundled file content, this resource id is non-zero, and
     * identifies the resource from which the content is read.  For remote
     * files, this value is zero.
     */
    protected final int resourceId;

    /**
     * MD5 hash of the file content.  This is null for local bundled files,
     * and used to identify remote files.
     * 
     * @see #loadData(Context, String, DataLoadingListener)
     */
    public final String md5;
    
    /**
     * Path to the config file.  For remote files, this is the hosted URL.
     * For local files, this is null.
     */
    private String filePath;
    
    /**
     * Values contained within the file used.  These are loaded after a remote
     * file download completes or immediately after the {@link
     * #loadData(Context, String, DataLoadingListener)} is called if the file
     * is a local bundled asset.
     */
    private Map<String, Object> values;

    /**
     * This is serialized along with values, so a manager read from the cache keeps its loaded
     * files and does not reload them.
     */
    private boolean dataLoaded;
    
    /**
     * Transient download state, set only while a remote download is pending.
     */
    private transient Context downloadCtx;
    private transient DataLoadingListener listener;
    private transient CSNetworkTask<CSNetworkRequest, CSFileResponse>
        downloadTask;
    
    private static final CSFileResponseFactory fileResponseFactory =
            new CSFileResponseFactory();

    /**
     * Static, so every remote file download shares this response cache.
     */
    private static final CSCache<CSNetworkRequest, CSFileResponse> remoteFileCache =
            new CSCache<CSNetworkRequest, CSFileResponse>();
    
    public interface DataLoadingListener
    {
        public void onDataLoadingDone( FileData ref, boolean success );
    }
    
    public FileData( int resourceId )
    {
        this.resourceId = resourceId;
        this.md5 = null;
    }
    
    public FileData( String filePath, String md5 )
    {
        // Remote files need both values: equals and hashCode rely on md5, and the download uses
        // the path.
        if( ( md5 == null ) || ( filePath == null ) )
        {
            throw new NullPointerException(
                "Error creating FileData instance: " +
                "MD5 and File Path must both be non-null values" );
        }

        // A resourceId of 0 is what marks the file as remote throughout this class.
        this.resourceId = 0;
        this.md5 = md5;
        this.filePath = filePath;
    }
    
    public boolean isDataLoaded()
    {
        return dataLoaded;
    }
    
    /**
     * Creates and executes a network download task for retrieving a file
     * located on a remote server.  The subsequent downloading continues after
     * the method returns.  The task is returned in case the caller wants to
     * cancel the operation.
     * 
     * @param screenName    Screen name for logging purposes
     * @param fileUrl       Hosted URL to download the file from
     * @param md5           MD5 Hash for the remote file.  This is used to
     *                      ensure the file was successfully downloaded.
     * @param callback      Object whose methods will be called once the
     *                      file download completes.
     * 
     * @return  Task object which is performing the file download.
     */
    private static CSNetworkTask<CSNetworkRequest, CSFileResponse>
        downloadFile( String screenName,
                      String fileUrl,
                      String md5,
                      FileData callback )
    {
        CSNetworkRequest request = new CSNetworkRequest( screenName,
                                                         fileUrl );
        
        CSFileDownloader downloader =
            new CSFileDownloader( md5, callback );

        CSNetworkTask<CSNetworkRequest, CSFileResponse> task =
                new CSNetworkTask<CSNetworkRequest, CSFileResponse>(
                        request,
                        fileResponseFactory,
                        downloader,
                        TIMEOUT_MILLIS,
                        downloader,
                        remoteFileCache );
        
        task.execute( 0L );
        
        return task;
    }
    
    /**
     * If the file data object represents a local bundled file, this method
     * loads the data immediately and calls the listener before returning.
     * </p>
     * For remote HTTP files, this asynchronously downloads the file and
     * returns immediately, with the passed in callback being called after
     * the download completes.
     * </p>
     * Returns true if loading was performed or started, and false if the
     * data is already loaded or a download is already pending.
     * </p>
     * Once loading completes successfully, the values are available through
     * the getValue() method, regardless of the source of the data.
     */
    public boolean loadData( Context ctx,
                             String screenName,
                             DataLoadingListener listener )
    {
        boolean downloadStarted = false;
        
        // A non-null this.listener means a remote download is still pending. A second call neither
        // restarts it nor replaces the listener.
        if( ( ! dataLoaded ) && ( this.listener == null ) )
        {
            if( listener == null )
            {
                // A null listener is rejected only when a load would actually start.
                throw new NullPointerException();
            }
            
            if( resourceId == 0 )
            {
                // The listener is stored before the download starts, so onFileDownloadDone finds
                // it however soon it runs.
                this.listener = listener;
                downloadCtx = ctx;
                
                // Remote URL
                downloadTask =
                    downloadFile( screenName, filePath, md5, this );
            }
            else
            {
                // Local Resource, the various file types are managed within
                // the subclass loadData( int )
                values = new HashMap<String,Object>();
                // A fresh map is used each time. A parse error can leave partial entries, but
                // dataLoaded stays false, so getValue and getDataNames hide them.
                Resources resources = ctx.getApplicationContext().getResources();
                try
                {
                    loadData( resourceId, resources, values );
                    dataLoaded = true;
                }
                catch( IOException ex )
                {
                    Log.e( screenName, "Error loading file data", ex );
                }
                
                // Local loads report back before loadData returns, passing false when parsing
                // failed.
                listener.onDataLoadingDone( this, dataLoaded );
            }
            // This is true even when a local load failed. It means an attempt was made, not that
            // the data is ready.
            downloadStarted = true;
        }
        return downloadStarted;
    }
    
    /**
     * Method called when the downloading has completed.  This implementation
     * of the handler invokes the caller's callback object {@link
     * DataLoadingListener#onDataLoadingDone}, which was specified within
     * a prior {@link #loadData(Context, String, DataLoadingListener)} call.
     * 
     * @param data  Downloaded data.  If null, then downloading failed and the
     *              callback will have a false parameter.  Otherwise, this data
     *              is parsed; parsing errors are logged and leave the data
     *              unloaded.
     */
    public void onFileDownloadDone( byte[] data )
    {
        if( data != null )
        {
            try
            {
                // Replacing the map drops anything left from an earlier failed attempt.
                values = new HashMap<String,Object>();
                loadData( downloadCtx, data, values );
                dataLoaded = true;
            }
            catch( IOException ex )
            {
                Log.e( null, "Error loading file data", ex );
            }
        }
        
        downloadCtx = null;
        downloadTask = null;
        
        if( listener != null )
        {
            listener.onDataLoadingDone( this, dataLoaded );
            // The listener is cleared after the callback, so a later loadData call can retry a
            // failed download.
            listener = null;
        }
    }
    
    public Set<String> getDataNames()
    {
        return dataLoaded ? values.keySet() : Collections.<String>emptySet();
    }
    
    public Object getValue( String valueName )
    {
        return dataLoaded ? values.get( valueName ) : null;
    }
    
    public Map<String,Object> getValueMap()
    {
        // There is no dataLoaded check here, and values is null before the first load attempt.
        // Call this only on loaded data.
        return Collections.<String,Object>unmodifiableMap( values );
    }
    
    public boolean equals( Object obj )
    {
        boolean equal = false;
        // Classes must match exactly, so instances of two different subclasses never compare
        // equal, even with the same MD5.
        if( getClass().equals( obj.getClass() ) )
        {
            FileData fd = (FileData) obj;
            if( resourceId == 0 )
            {
                // ignore File Paths if MD5 exists
                equal = ( md5 == null ) ? ( fd.md5 == null ) : md5.equals( fd.md5 );
            }
            else
            {
                equal = ( resourceId == fd.resourceId );
            }
        }
        return equal;
    }

    public int hashCode()
    {
        // md5 is non-null for every remote instance, as the constructor enforces, so this cannot
        // throw for remote files.
        return ( resourceId == 0 ) ? md5.hashCode() :
            Integer.valueOf( resourceId ).hashCode();
    }
    
    /**
     * Returns true if the file contents are cached when the file is loaded.
     * This is always the case for image files, and always false for non-images
     * since their data is serialized within the {@link
     * ConfigResourceManager} object.
     */
    public abstract boolean isCachedFile();

    /**
     * Load file data contained within a local bundled file.
     * 
     * @param resourceId    Resource id of the data file
     * @param resources     Application resources object
     * @param values        Map structure for the content values parsed from
     *                      file's structure.
     * @throws IOException  For any parsing error within the file (to prevent
     *                      loading).  Errors are logged, resulting in the
     *                      listener callback parameter being false.
     */
    protected abstract void loadData( int resourceId,
                                      Resources resources,
                                      Map<String,Object> values )
        throws IOException;

    /**
     * Load file data within the contents of a downloaded file.
     * 
     * @param ctx           Application context
     * @param data          File contents
     * @param values        Map structure for the content values parsed from
     *                      file's structure.
     * @throws IOException  For any parsing error within the file (to prevent
     *                      loading).  Errors are logged, resulting in the
     *                      listener callback parameter being false.
     */
    protected abstract void loadData( Context ctx,
                                      byte[] data,
                                      Map<String,Object> values )
        throws IOException;
    
    /** Network timeout for downloading a single remote file, 30 seconds */
    private static final int TIMEOUT_MILLIS = 30000;
}
