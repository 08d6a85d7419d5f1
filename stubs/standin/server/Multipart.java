// Stand-in for the shop's web API server (not available here): reads multipart/form-data uploads.
package standin.server;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The parts of a multipart/form-data body by name, read leniently: the app's uploads may lack the
 * closing delimiter, or repeat it after each file part.
 */
public class Multipart {
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    public static class Part {
        /** null for a plain field. */
        public String fileName;
        public byte[] content;

        public String text() {
            return new String(content, StandardCharsets.UTF_8).trim();
        }
    }

    public static Map<String, Part> parts(Request request) {
        Map<String, Part> parts = new LinkedHashMap<>();
        int at = request.contentType.indexOf("boundary=");
        if (at < 0) return parts;
        String boundary = "--" + request.contentType.substring(at + 9).split(";")[0].trim();
        // ISO-8859-1 keeps one char per byte, so file contents survive the string handling
        String body = new String(request.body, StandardCharsets.ISO_8859_1);
        for (String section : body.split(Pattern.quote(boundary))) {
            int headersEnd = section.indexOf("\r\n\r\n");
            if (headersEnd < 0) continue;
            Matcher name = NAME.matcher(section.substring(0, headersEnd));
            if (!name.find()) continue;
            Part part = new Part();
            Matcher fileName = FILE_NAME.matcher(section.substring(0, headersEnd));
            part.fileName = fileName.find() ? fileName.group(1) : null;
            String content = section.substring(headersEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            part.content = content.getBytes(StandardCharsets.ISO_8859_1);
            parts.put(name.group(1), part);
        }
        return parts;
    }
}
