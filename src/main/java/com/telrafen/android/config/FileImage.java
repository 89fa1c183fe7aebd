package com.telrafen.android.config;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.telrafen.android.config.db.ConfigFileCache;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Map;

/**
 * <p>Manages the loading of an image contained within the file which can
 * come from either a local file (bundled within the application's APK),
 * or from a remote HTTP URL.
 * </p>
 * Downloaded image data is stored in the {@link ConfigFileCache}, while the
 * object itself is held by a {@link ConfigResourceManager} instance.
 * </p>
 * Both local and remote files are modeled similar to each other.  For local
 * bundled files, the content of the files is known before the application
 * code is built.  For remote files, the MD5 value identifies the expected
 * file contents.
 * 
 * @see ConfigFileHandler
 * @see FileData
 * @see FileKeyValuePList
 */
public class FileImage extends FileData
{
    private static final long serialVersionUID = 1L;
    
    /** Value name under which this image is stored in the loaded values */
    public final String fileName;
    
    public FileImage( String fileName, int resourceId )
    {
        super( resourceId );
        this.fileName = fileName;
    }
    
    public FileImage( String fileName, String md5, String filePath )
    {
        super( filePath, md5 );
        this.fileName = fileName;
    }

    protected void loadData( Context ctx,
                             byte[] data,
                             Map<String,Object> values )
        throws IOException
    {
        ConfigFileCache cache = ConfigFileCache.getInstance( ctx );
        cache.open();

        try
        {
            // The image bytes go to the file cache as INACTIVE, keyed by name and MD5. Only this
            // object goes into values, so the bytes are not serialized with the manager.
            cache.set( fileName, md5, ConfigFileCache.State.INACTIVE, data );
        }
        finally
        {
            cache.close();
        }
        // The stored value is this FileImage, not the image itself. Call createDrawable to read
        // the image.
        values.put( fileName, this );
    }

    /**
     * Local images are not read here, so this never throws and a bundled image always counts as
     * loaded.
     */
    protected void loadData( int resourceId,
                             Resources resources,
                             Map<String,Object> values )
        throws IOException
    {
        // Images don't need to be read into memory here since they are read
        // when the images are used.
        values.put( fileName, this );
    }
    
    public Drawable createDrawable( Context ctx )
    {
        Drawable drawable = null;
        
        Resources resources = ctx.getApplicationContext().getResources();
        // Remote images come from the file cache, and bundled ones from the application resources.
        if( resourceId == 0 )
        {
            ConfigFileCache cache = ConfigFileCache.getInstance( ctx );
            cache.open();
            byte[] data;
            
            try
            {
                data = cache.get( fileName, md5 );
            }
            finally
            {
                cache.close();
            }

            // When the cached bytes are missing, no drawable is created and null is returned.
            if( data != null )
            {
                ByteArrayInputStream bin = new ByteArrayInputStream( data );
                drawable = new BitmapDrawable( resources, bin );
            }
        }
        else
        {
            drawable = resources.getDrawable( resourceId );
        }
        return drawable;
    }

    public boolean isCachedFile()
    {
        return true;
    }
}
