/*
 * Checks two config rules without the app UI. First, a file whose served bytes do not match the
 * manifest MD5 is refused. Second, the plist parser maps each value tag to a Java type. The first
 * test subclasses the example back-end handler so it fetches another file's bytes under logo.png's
 * name and checksum; the second parses an inline plist while the default time zone is not UTC.
 */
package com.telrafen.android.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import launcher.ConfigExample;
import offerserver.OfferServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigRulesTest {

    @Test
    public void fileWhoseMd5DoesNotMatchIsRefused() throws Exception {
        String base = "http://127.0.0.1:" + OfferServer.start();
        // Only the URL is swapped, and logo.png's name and md5 are kept, so the fetched bytes and
        // the expected checksum disagree.
        ConfigFileHandler logoFromElsewhere = new ConfigExample.BackEndConfig(base + "/config/manifest") {
            @Override
            public FileData getFileData(String fileName, String url, String md5) {
                return super.getFileData(fileName, url.replace("logo.png", "strings.plist"), md5);
            }
        };
        // One mismatched file makes the whole load return null; the null second argument passes no
        // earlier configuration.
        assertNull(ConfigExample.loadRemote(logoFromElsewhere, null));
    }

    @Test
    public void plistValueTypesWithDatesInUtcAndTagsInAnyCase() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // A non-UTC default zone would shift the parsed instant if the parser read the date in
        // local time instead of honouring the Z suffix.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Los_Angeles"));
        try {
            // TRUE is upper case and false is lower case, so both spellings of a tag are parsed.
            String xml = "<plist><dict><key>s</key><string>text</string><key>i</key><integer>-7</integer>"
                    + "<key>t</key><TRUE/><key>f</key><false/><key>d</key><date>2024-05-01T12:00:00Z</date>"
                    + "<key>a</key><array><integer>1</integer><dict/></array></dict></plist>";
            Map<?, ?> values = (Map<?, ?>) new PListParser(
                    new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getValue();
            assertEquals("text", values.get("s"));
            assertEquals(-7, values.get("i"));
            assertEquals(Boolean.TRUE, values.get("t"));
            assertEquals(Boolean.FALSE, values.get("f"));
            // The expected milliseconds are the instant of the UTC timestamp in the XML.
            assertEquals(new Date(1714564800000L), values.get("d"));
            // An array keeps its order and mixed element types, and an empty dict becomes an empty
            // map.
            assertEquals(List.of(1, Map.of()), values.get("a"));
        } finally {
            // The default zone is JVM-wide, so it is restored even when an assertion fails.
            TimeZone.setDefault(zone);
        }
    }
}
