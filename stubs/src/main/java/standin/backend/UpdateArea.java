// Stand-in for the app's cloud backend (not reachable from here): the APK version file that
// LoginSecondActivity reads after the version check (DOWNLOAD_APK_DISPATCH_URL), and the files of
// the update and download folders (the app's APK, the TeamViewer packages).
package standin.backend;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * GET update/Andriod/ama_pos/version.xml: the latest published version of the app, as XML
 * (&lt;version&gt;&lt;versionCode&gt;…&lt;/versionCode&gt;&lt;description&gt;…&lt;/description&gt;&lt;level&gt;…&lt;/level&gt;&lt;/version&gt;),
 * from the seed's "appVersion" {versionCode, description, level}; the seed publishes the app's own
 * build (357), so no update is offered until the data names a newer one.
 * GET update/… and download/…: the file of that path under standin/backend/files/ on the class
 * path (stubs/src/main/resources), e.g. update/Andriod/ama_pos/Android_NO1/ama_pos.apk,
 * download/TeamViewerQS.apk; 404 when there is none. The files are small text placeholders.
 */
public class UpdateArea implements Area {

    static final String VERSION_PATH = "update/Andriod/ama_pos/version.xml";
    static final String FILES = "standin/backend/files/";

    @Override
    public void register(Routes routes) {
        routes.open(VERSION_PATH, this::version);
        routes.openPrefix("update/", call -> file(call, "update/"));
        routes.openPrefix("download/", call -> file(call, "download/"));
    }

    Reply version(Call call) {
        JsonObject version = call.store.obj("appVersion");
        return Reply.text("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<version><versionCode>" + Json.intOf(version, "versionCode", 357) + "</versionCode>"
                + "<description>" + Json.str(version, "description") + "</description><level>" + Json.intOf(version, "level", 0)
                + "</level></version>");
    }

    /** The file at the path of the call, read from the stand-in's files folder. */
    static Reply file(Call call, String folder) throws IOException {
        String path = folder + call.rest();
        if (path.contains("..") || path.endsWith("/")) {
            return Reply.notFound(call.path);
        }
        try (InputStream in = UpdateArea.class.getClassLoader().getResourceAsStream(FILES + path)) {
            if (in == null) {
                return Reply.notFound(call.path);
            }
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            int n;
            while ((n = in.read(b)) > 0) {
                buf.write(b, 0, n);
            }
            return Reply.text(new String(buf.toByteArray(), StandardCharsets.UTF_8));
        }
    }
}
