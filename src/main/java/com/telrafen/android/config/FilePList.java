package com.telrafen.android.config;

import android.content.Context;
import android.content.res.Resources;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * Abstract class whose implementation accesses the contents within a
 * local (bundled) or remote (hosted) XML file.  The underlying object
 * of the file data is a Plist object, containing a structure composed of a
 * combination of arrays and hashes (maps).  The grouped data is kept in
 * the map data structure stored for the file.
 * 
 * @see FileData#getValue(String)
 */
public abstract class FilePList extends FileData
{
    public FilePList( int resourceId )
    {
        super( resourceId );
    }

    public FilePList( String filePath, String md5 )
    {
        super( filePath, md5 );
    }

    protected void loadData( Context ctx,
                             byte[] data,
                             Map<String,Object> values )
        throws IOException
    {
        InputStream is = new ByteArrayInputStream( data );
        // Parsing reads the whole stream before it is closed.
        loadPListData( is, values );
        try
        {
            // A close error is ignored because the data has already been parsed by this point.
            is.close();
        }
        catch( IOException ex ) {}
    }

    protected void loadData( int resourceId,
                             Resources resources,
                             Map<String,Object> values )
        throws IOException
    {
        // The bundled file is read by resource id.
        InputStream is = resources.openRawResource( resourceId );
        try
        {
            loadPListData( is, values );
        }
        finally
        {
            try
            {
                is.close();
            }
            catch( IOException ex ) {}
        }
    }
    
    private void loadPListData( InputStream is,
                                Map<String,Object> values )
        throws IOException
    {
        try
        {
            PListParser plist = new PListParser( is );
            loadPListData( plist, values );
        }
        catch( SAXException ex )
        {
            // Both parser exceptions become IOException, the one failure FileData handles.
            // FileData logs it and leaves the file unloaded.
            throw new IOException( "Error, failed to parse plist: " +
                                   ex.getMessage() );
        }
        catch( ParserConfigurationException ex )
        {
            throw new IOException( "Error, failed to parse plist: " +
                                   ex.getMessage() );
        }
    }
    
    protected abstract void loadPListData( PListParser plist,
                                           Map<String,Object> values )
        throws IOException;

    /**
     * Returns false since non-image values are kept in memory and
     * serialized within the {@link ConfigResourceManager} object.
     */
    public boolean isCachedFile()
    {
        return false;
    }
}
