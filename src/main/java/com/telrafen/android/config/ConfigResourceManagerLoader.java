package com.telrafen.android.config;

import android.content.Context;

import citysearch.config.domain.proto.generated.ConfigurationProto;

import com.galdatix.android.Log;
import com.galdatix.android.net.CSCache;
import com.galdatix.android.net.CSNetworkRequest;
import com.galdatix.android.net.CSNetworkTask;
import com.telrafen.android.config.db.ConfigFileCache;
import com.telrafen.android.config.db.ConfigManagerCache;
import com.telrafen.android.config.net.CSManifestDownloader;
import com.telrafen.android.config.net.CSManifestResponse;
import com.telrafen.android.config.net.CSManifestResponseFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Creates an instance of the {@link ConfigResourceManager} class.  The
 * construction can either be synchronous (blocking) or asynchronous.  The
 * synchronous loading looks at cached files.  The asynchronous loading
 * downloads the manifest file from a remote file, attempting to use cached
 * files so that as little downloading is required as possible.
 * 
 * </p>
 * To download asynchronously, this loader object must be created with an
 * object implementing the {@link DownloadListener} interface, which is called
 * once the resource download has completed (or failed).  Then, the
 * {@link #download(Context, String, ConfigResourceManager)}
 * method is called to start downloading the remote files which are listed in
 * the manifest file.  The listener's callback method will be called once
 * downloading completes.
 */
public class ConfigResourceManagerLoader implements
                                            CSManifestDownloader.OnDownloadStateUpdated,
                                            ConfigResourceManager.FileLoadingListener
{
    private final ConfigFileHandler fileHandler;
    private final DownloadListener listener;
    
    private Context ctx;
    private String screenName;
    
    /**
     * Managers whose loaded files may be reused. The manager passed to download() comes first,
     * then the previous inactive one.
     */
    private final List<ConfigResourceManager> referenceManagers =
        new ArrayList<ConfigResourceManager>();
    
    private ConfigResourceManager currentManager;
    /**
     * This stays set after a successful load, which makes later download() calls on this loader
     * skip the manifest fetch.
     */
    private ConfigResourceManager newManager;
    
    private static final CSManifestResponseFactory manifestResponseFactory =
            new CSManifestResponseFactory();

    /**
     * Static, so cached manifest responses are shared by every loader.
     */
    private static final CSCache<CSNetworkRequest, CSManifestResponse>
        remoteManifestCache = new CSCache<CSNetworkRequest, CSManifestResponse>();

    static final int DB_KEY_UNKNOWN = -1;
    
    public interface DownloadListener
    {
        /**
         * Reports the completion of a resource download.  If the downloading
         * (and subsequent file loading) fails, then the parameter will be
         * null.  Otherwise, a valid manager is provided, containing the
         * loaded configuration resources specified within the manifest file.
         * 
         * @param manager   Successfully loaded object, or null if an error
         *                  occurs.
         */
        public void onResourceManagerDownloadDone( ConfigResourceManager manager );
    }
    
    private ConfigResourceManagerLoader( ConfigFileHandler fileHandler,
                                         DownloadListener listener )
    {
        // Both are required because every outcome, including failure, is reported through the
        // listener.
        if( ( fileHandler == null ) || ( listener == null ) )
        {
            throw new NullPointerException();
        }
        
        this.fileHandler = fileHandler;
        this.listener = listener;
    }
    
    /**
     * Creates an instance of the {@link ConfigResourceManager} class from the
     * active cached manager, or from the bundled files if none is cached.
     * The files are loaded synchronously.
     * 
     * @param ctx           Application context
     * @param fileHandler   Config file handler
     * @param screenName    Screen name for logging purposes
     * @return  The loaded resource manager
     * 
     * @see #download(Context, String, ConfigResourceManager)
     */
    public static ConfigResourceManager loadConfig( Context ctx,
                                                    ConfigFileHandler fileHandler,
                                                    String screenName )
    {
        // The cached active manager is preferred, and bundled files are used only when none is
        // cached.
        ConfigResourceManager resourceManager =
            deserialize( ctx, ManifestType.ACTIVE );
        
        if( resourceManager == null )
        {
            resourceManager = new ConfigResourceManager( fileHandler );
        }
        
        // Without a listener this blocks until every file has been handled.
        boolean success = resourceManager.loadFiles( ctx, screenName, null );
        if( success )
        {
            // This saves the manager as ACTIVE and deletes cached images it does not reference. No
            // previous manager is passed, so no manager row is deleted.
            completeFileLoading( ctx, null, resourceManager );
        }
        
        return resourceManager;
    }

    /**
     * Creates an instance of the {@link ConfigResourceManager} class which is
     * specified by the remote manifest file.  The creation of the object
     * occurs asynchronously.  The implementation of the
     * {@link DownloadListener} object reports the result of the download.
     * 
     * @param ctx               Application context
     * @param fileHandler       Config file handler
     * @param currentManager    Currently active manager, or null
     * @param screenName        Screen name for logging purposes
     * @param listener          Listener for the download result
     * 
     * @see #download(Context, String, ConfigResourceManager)
     */
    public static void loadRemoteConfig( Context ctx,
                                         ConfigFileHandler fileHandler,
                                         ConfigResourceManager currentManager,
                                         String screenName,
                                         DownloadListener listener )
    {
        // A new loader is created per call, so separate downloads never share state.
        ConfigResourceManagerLoader downloader =
            new ConfigResourceManagerLoader( fileHandler, listener );
        
        downloader.download( ctx, screenName, currentManager );
    }

    /**
     * A field specifying whether an active or inactive object is requested
     * from the manager cache.
     */
    private enum ManifestType
    {
        ACTIVE, FIRST_INACTIVE
    }

    private static ConfigResourceManager deserialize( Context ctx,
                                                      ManifestType type )
    {
        ConfigResourceManager resource = null;
        
        ConfigManagerCache cache = ConfigManagerCache.getInstance( ctx );
        cache.open();

        try
        {
            switch( type )
            {
                case ACTIVE:
                    resource = cache.getActive();
                    break;
                case FIRST_INACTIVE:
                    resource = cache.getInactive();
                    break;
            }
        }
        finally
        {
            cache.close();
        }
        
        return resource;
    }
    
    /**
     * Creates and executes a network download task for retrieving the
     * manifest file located on a remote server.  The subsequent downloading
     * continues after the method returns.  The task is returned in case the
     * caller wants to cancel the operation.
     * 
     * @param screenName    Screen name for logging purposes
     * @param manifestUrl   URL for downloading the manifest file.
     * @param callback      Object whose methods will be called once the
     *                      manifest download completes.
     * 
     * @return  Task object which is performing the file download.
     */
    private static CSNetworkTask<CSNetworkRequest, CSManifestResponse>
        downloadManifest( String screenName,
                          String manifestUrl,
                          CSManifestDownloader.OnDownloadStateUpdated callback )
    {
        CSNetworkRequest request = new CSNetworkRequest( screenName,
                                                         manifestUrl );
        
        CSManifestDownloader downloader =
            new CSManifestDownloader( callback );

        CSNetworkTask<CSNetworkRequest, CSManifestResponse> task =
                new CSNetworkTask<CSNetworkRequest, CSManifestResponse>(
                        request,
                        manifestResponseFactory,
                        downloader,
                        TIMEOUT_MILLIS,
                        downloader,
                        remoteManifestCache );
        
        task.execute( 0L );
        
        return task;
    }
    
    /**
     * Downloads the remote manifest, after which the referenced remote
     * resource files are loaded, reusing files whose MD5 hash matches
     * already loaded files.
     * 
     * @param ctx               Application context
     * @param screenName        Screen name (logging purposes)
     * @param currentManager    Current config resource object
     */
    public void download( Context ctx,
                          String screenName,
                          ConfigResourceManager currentManager )
    {
        if( ( ctx == null ) || ( screenName == null ) )
        {
            throw new NullPointerException();
        }

        this.ctx = ctx;
        this.screenName = screenName;
        
        // Only the manager given to this call is kept for reuse. The inactive one is added when
        // the manifest arrives.
        referenceManagers.clear();
        if( currentManager != null )
        {
            referenceManagers.add( currentManager );
        }
        
        // A loader that already produced a manager does not fetch the manifest again.
        if( newManager == null )
        {
            downloadManifest( screenName,
                              fileHandler.getRemoteConfigUrl(),
                              this );
        }
    }
    
    public void onManifestDownloadFailed()
    {
        listener.onResourceManagerDownloadDone( null );
        // The context is dropped once the loader is finished, so it is not held any longer.
        ctx = null;
    }

    /**
     * This callback method is called when the resource manifest file has been
     * downloaded.
     */
    public void onManifestDownloadSuccess( ConfigurationProto.Manifest manifest )
    {
        try
        {
            // Index 0 holds the manager passed to download(), if any.
            if( referenceManagers.size() > 0 )
            {
                // Remember the (currently) active resource manager.
                currentManager = referenceManagers.get( 0 );
            }
            
            // Get the inactive manager value.  This would represent a
            // prior download which may not have completely finished.
            ConfigResourceManager prevInactiveManager =
                ConfigResourceManagerLoader.deserialize( ctx,
                                                   ManifestType.FIRST_INACTIVE );
            
            // It is appended after the active manager, so a file from the active one is preferred
            // when both match.
            if( prevInactiveManager != null )
            {
                referenceManagers.add( prevInactiveManager );
            }
            
            newManager = new ConfigResourceManager( fileHandler,
                                                 manifest,
                                                 referenceManagers );
            
            // Start the asynchronous loading
            newManager.loadFiles( ctx, screenName, this );
        }
        catch( Throwable thr )
        {
            // State is reset and failure reported before rethrowing, so the listener hears about
            // it even when building the manager fails.
            newManager = null;
            currentManager = null;
            ctx = null;
            listener.onResourceManagerDownloadDone( null );
            throw new RuntimeException( thr );
        }
    }

    private static void cleanResourceDB( Context ctx,
                                         ConfigResourceManager manager )
    {
        ConfigFileCache cache = ConfigFileCache.getInstance( ctx );
        cache.open();
        
        try
        {
            // The order matters: every row is marked, then the new manager's images are unmarked,
            // then marked rows are deleted. Any cached image the manager does not reference is
            // removed.
            cache.markAllDelete();
            cache.markActive( manager.getCachedFiles() );
            cache.deleteMarkedFiles();
        }
        finally
        {
            cache.close();
        }
    }
    
    public void onFileFailed( String fileName )
    {
        // This isn't used here
    }
    
    /**
     * FileLoadingListener callback method invoked when a single file
     * has been loaded successfully.
     */
    public void onFileLoaded( String fileName )
    {
        // This isn't used here
    }

    /**
     * FileLoadingListener callback method invoked after all files have
     * been handled.  If any file fails to load, then this callback is still
     * invoked with a false value.
     */
    public void onFileLoadingComplete( boolean success )
    {
        boolean hasFiles = false;

        try
        {
            // success is false when any file failed, and nothing is committed then.
            if( success )
            {
                hasFiles = completeFileLoading( ctx,
                                                currentManager,
                                                newManager );
            }
        }
        finally
        {
            // The listener is always called, on the download thread, and receives null unless the
            // commit succeeded.
            currentManager = null;
            if( ! hasFiles )
            {
                newManager = null;
            }
            ctx = null;
            
            listener.onResourceManagerDownloadDone( newManager );
        }
    }

    /**
     * Completes the file loading operation by committing the new manager to
     * the cache as the active config.
     */
    private static boolean completeFileLoading( Context ctx,
                                                ConfigResourceManager
                                                    currentManager,
                                                ConfigResourceManager
                                                    newManager )
    {
        // getResourceNames is non-null only when every file loaded and the values were merged.
        boolean hasFiles = newManager.getResourceNames() != null;
        if( hasFiles )
        {
            // Entire object downloaded, commit to database.  If a previous
            // 'active' config manager exists, it is deleted, and the
            // database is cleaned of the old file values.
            ConfigManagerCache cache =
                ConfigManagerCache.getInstance( ctx );
            cache.open();
            try
            {
                // The new manager is saved as ACTIVE before the old one is deleted.
                cache.save( ConfigManagerCache.State.ACTIVE, newManager );
                if( currentManager != null )
                {
                    cache.delete( currentManager );
                }
                // Remove cached files no longer referenced by the new manager.
                cleanResourceDB( ctx, newManager );
            }
            catch( IOException ex )
            {
                Log.e( null, "Unable to update manager in cache", ex );
                // A failed commit makes the listener receive null.
                hasFiles = false;
            }
            finally
            {
                cache.close();
            }
        }
        return hasFiles;
    }
    
    /** Network timeout for the manifest download, 30 seconds */
    private static final int TIMEOUT_MILLIS = 30000;
}
