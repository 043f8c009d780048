// Stand-in for the app's cloud backend (not reachable from here): the APK version file that
// LoginSecondActivity reads after the version check (DOWNLOAD_APK_DISPATCH_URL).
package standin.backend;

/**
 * GET update/Andriod/ama_pos/version.xml: the latest published version of the app, as XML
 * (&lt;version&gt;&lt;versionCode&gt;…&lt;/versionCode&gt;&lt;description&gt;…&lt;/description&gt;&lt;level&gt;…&lt;/level&gt;&lt;/version&gt;).
 * The stand-in publishes no newer build than the app's own (357), so no update is offered.
 */
public class UpdateArea implements Area {

    static final String VERSION_PATH = "update/Andriod/ama_pos/version.xml";
    static final int PUBLISHED_VERSION_CODE = 357;

    @Override
    public void register(Routes r) {
        r.open(VERSION_PATH, call -> Reply.text("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<version><versionCode>" + PUBLISHED_VERSION_CODE + "</versionCode>"
                + "<description>当前已是最新版本</description><level>0</level></version>"));
    }
}
