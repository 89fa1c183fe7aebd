package com.telrafen.android.config;

import java.io.IOException;
import java.util.Map;

/**
 * Accesses the contents within a local (bundled) or remote (hosted) plist
 * XML file whose top level value is a dictionary.  The dictionary entries
 * are kept in the map data structure stored for the file.
 * 
 * @see FileData#getValue(String)
 */
public class FileKeyValuePList extends FilePList
{
    private static final long serialVersionUID = 1L;
    
    public FileKeyValuePList( int resourceId )
    {
        super( resourceId );
    }

    public FileKeyValuePList( String filePath, String md5 )
    {
        super( filePath, md5 );
    }

    protected void loadPListData( PListParser plist,
                                  Map<String,Object> values )
        throws IOException
    {
        Object plistValue = plist.getValue();
        // Any top-level value other than a dictionary fails the load through IOException, which
        // leaves the file unloaded.
        if( ! ( plistValue instanceof Map ) )
        {
            throw new IOException( "Error, plist value invalid: " +
                                   plistValue.getClass() );
        }
        
        // The top level plist dictionary is keyed by strings
        @SuppressWarnings("unchecked")
        Map<String,Object> plistValues = (Map<String,Object>) plistValue;
        // Only the top-level entries are copied. Nested lists and maps are the same objects the
        // parser produced.
        values.putAll( plistValues );
    }
}
