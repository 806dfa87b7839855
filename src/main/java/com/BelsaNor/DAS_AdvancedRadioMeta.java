/*
 * Fetches a radio stream's ICY metadata once and then serves it from memory: getMetadata calls
 * readMetadata only while the cached map is null, and every getter reads that map through valueOf,
 * which turns a missing key into "". A failed read throws and leaves the cache null, so the next
 * getter tries the network again. A stream with no icy-metaint header caches an empty map and is
 * never asked again.
 */
package com.BelsaNor;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the ICY (Shoutcast/Icecast) metadata of a radio stream: asks for it with the
 * Icy-MetaData header, skips icy-metaint audio bytes and parses the metadata block that follows,
 * e.g. StreamTitle='Artist - Title';StreamUrl='...';. The stream is read once, on the first call
 * of a getter.
 */
public class DAS_AdvancedRadioMeta {
    /**
     * Captures key='value'; pairs. The lazy .*? ends each value at the first "';", and the zero
     * padding after the last pair matches nothing.
     */
    private static final Pattern PAIR = Pattern.compile("(\\w+)='(.*?)';");

    private final URL streamUrl;
    private Map<String, String> metadata;

    public DAS_AdvancedRadioMeta(URL streamUrl) {
        this.streamUrl = streamUrl;
    }

    public Map<String, String> getMetadata() throws IOException {
        if (metadata == null)
            metadata = readMetadata();
        return metadata;
    }

    public String getArtist() throws IOException {
        String streamTitle = getStreamTitle();
        int separator = streamTitle.indexOf(" - ");
        // For "Artist - Title" the separator is at 6, which gives "Artist". A title without " - "
        // gives an empty artist.
        return separator < 0 ? "" : streamTitle.substring(0, separator);
    }

    public String getTitle() throws IOException {
        String streamTitle = getStreamTitle();
        int separator = streamTitle.indexOf(" - ");
        // Skips the three separator characters, so from index 6 the title starts at 9 and gives
        // "Title".
        return separator < 0 ? streamTitle : streamTitle.substring(separator + 3);
    }

    public String getStreamUrl() throws IOException {
        return valueOf("StreamUrl");
    }

    private String getStreamTitle() throws IOException {
        return valueOf("StreamTitle");
    }

    private String valueOf(String key) throws IOException {
        String value = getMetadata().get(key);
        return value == null ? "" : value;
    }

    private Map<String, String> readMetadata() throws IOException {
        Map<String, String> pairs = new HashMap<String, String>();
        HttpURLConnection connection = (HttpURLConnection) streamUrl.openConnection();
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        // Without this request header an ICY server sends neither metadata nor the icy-metaint
        // header.
        connection.setRequestProperty("Icy-MetaData", "1");
        try {
            DataInputStream stream = new DataInputStream(connection.getInputStream());
            String metaInt = connection.getHeaderField("icy-metaint");
            if (metaInt == null)
                return pairs;
            // Discards the metaint audio bytes that come before the first metadata block. A header
            // that is not a number throws NumberFormatException, not IOException.
            stream.readFully(new byte[Integer.parseInt(metaInt.trim())]);
            // The length byte counts 16-byte units, so 0 gives an empty block and no pairs, and
            // 255 gives 4080 bytes.
            byte[] block = new byte[stream.readUnsignedByte() * 16];
            stream.readFully(block);
            Matcher matcher = PAIR.matcher(new String(block, StandardCharsets.UTF_8));
            while (matcher.find())
                pairs.put(matcher.group(1), matcher.group(2));
            return pairs;
        } finally {
            // Runs on every path, so the stream is dropped after its first block instead of being
            // read on.
            connection.disconnect();
        }
    }
}
