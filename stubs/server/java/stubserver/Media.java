// Part of the backend stand-in: the media files the data points at. Every /files/... URL named in
// seed.json gets a tiny placeholder made here (image, one-page PDF, MP4 header, APK zip); uploads are kept in memory.
package stubserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.US_ASCII;
import static stubserver.StubServer.Fail;

class Media {
    static final Map<String, String> TYPES = Map.of(".png", "image/png", ".jpg", "image/jpeg", ".jpeg", "image/jpeg",
            ".gif", "image/gif", ".webp", "image/webp", ".pdf", "application/pdf", ".mp4", "video/mp4",
            ".apk", "application/vnd.android.package-archive");

    final StubServer s;
    final Map<String, byte[]> files = new HashMap<>();   // path -> bytes

    Media(StubServer s) {
        this.s = s;
        Matcher m = Pattern.compile(Pattern.quote(s.base) + "(/files/[\\w.-]+)").matcher(s.seed.toString());
        while (m.find()) files.computeIfAbsent(m.group(1), Media::placeholder);
        StubServer.Handler serve = r -> {
            byte[] b = files.get(r.path);
            if (b == null) throw new Fail(40400, "not found");
            return new StubServer.Raw(TYPES.getOrDefault(ext(r.path), "application/octet-stream"), b);
        };
        s.route("/files/", serve);
        s.route("/uploads/", serve);
    }

    /** Keeps an upload; returns its absolute URL. */
    String store(byte[] bytes, String ext) {
        String path = "/uploads/" + StubServer.newId() + ext;
        files.put(path, bytes);
        return s.base + path;
    }

    static String ext(String path) { return path.substring(path.lastIndexOf('.')).toLowerCase(); }

    static byte[] placeholder(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1), ext = ext(name);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            switch (ext) {
                case ".png": case ".jpg":
                    BufferedImage img = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
                    img.setRGB(0, 0, name.hashCode() & 0xffffff);   // a colour of its own per file
                    ImageIO.write(img, ext.equals(".png") ? "png" : "jpg", out);
                    return out.toByteArray();
                case ".pdf": return pdf(name);
                case ".mp4":   // ISO media header only (ftyp + empty mdat): non-empty, not playable
                    return new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1',
                            0, 0, 0, 8, 'm', 'd', 'a', 't'};
                case ".apk":
                    try (ZipOutputStream z = new ZipOutputStream(out)) {
                        z.putNextEntry(new ZipEntry("placeholder.txt"));
                        z.write(("placeholder package " + name).getBytes(US_ASCII));
                    }
                    return out.toByteArray();
                default: return name.getBytes(US_ASCII);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A one-page PDF showing the file name, with a correct xref table. */
    static byte[] pdf(String text) {
        String content = "BT /F1 18 Tf 60 740 Td (" + text + ") Tj ET";
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] at = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            at[i] = sb.length();
            sb.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int a : at) sb.append(String.format("%010d 00000 n \n", a));
        sb.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(US_ASCII);
    }
}
