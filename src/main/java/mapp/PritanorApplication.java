/*
 * Serves as the manifest Application, letting Tinker load patches before handing lifecycle calls
 * to mapp.MApp.
 */
package mapp;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

public class PritanorApplication extends TinkerApplication {

    public PritanorApplication() {
        super(ShareConstants.TINKER_ENABLE_ALL, "mapp.MApp",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }

}
