// Stand-in for the shop's web API server (not available here): the PDF documents it sends.
package standin.server;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * A one-page PDF 1.4 document: a title, then lines of text in Helvetica (WinAnsiEncoding) from the
 * top of an A4 page, with its cross-reference table.
 */
public class Pdf {
    private static final Charset WIN_ANSI = Charset.forName("windows-1252");

    public static byte[] document(String title, List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 16 Tf 50 790 Td (").append(escape(title))
                .append(") Tj /F1 11 Tf 15 TL 0 -30 Td");
        for (String line : lines) text.append("\n(").append(escape(line)).append(") Tj T*");
        byte[] content = text.append("\nET").toString().getBytes(WIN_ANSI);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        write(out, "%PDF-1.4\n%\u00e2\u00e3\u00cf\u00d3\n");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
                "<< /Length " + content.length + " >>\nstream\n"};
        for (int i = 0; i < objects.length; i++) {
            offsets.add(out.size());
            write(out, (i + 1) + " 0 obj\n" + objects[i]);
            if (i == objects.length - 1) {
                out.writeBytes(content);
                write(out, "\nendstream");
            }
            write(out, "\nendobj\n");
        }
        int xref = out.size();
        StringBuilder table = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) table.append(String.format("%010d 00000 n \n", offset));
        table.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        write(out, table.toString());
        return out.toByteArray();
    }

    /** A PDF string's text: backslashes and parentheses escaped, line breaks as spaces. */
    private static String escape(String text) {
        return text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)").replaceAll("[\\r\\n\\t]", " ");
    }

    private static void write(ByteArrayOutputStream out, String text) {
        out.writeBytes(text.getBytes(WIN_ANSI));
    }

    public static Reply reply(String title, List<String> lines) {
        return new Reply(200, "application/pdf", document(title, lines));
    }
}
