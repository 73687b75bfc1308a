/*
 * Keeps process-wide static state for the player. It holds a JSON-built player configuration,
 * which Init replaces and CreateNorvoVia hands to each new player. It also records which log
 * appenders were already added to Logger, so repeated Init calls do not add them twice. Init
 * should run before CreateNorvoVia, since players built earlier keep the previous configuration
 * object.
 */
package xyz.doikki.norvovia;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.UUID;

import belletor.Appender;
import belletor.FileAppender;
import belletor.InitConfig;
import belletor.Logger;
import belletor.VPlayerConfig;

public class export {
    /**
     * Default configuration used by players created before any Init call.
     */
    static VPlayerConfig playerConfig = new VPlayerConfig();
   //是否已经添加了出入的appenders
    static boolean isAddExternalAppenders = false;
    // Paths that already have a file appender.
    static Set<String> fileAppenderPaths = new HashSet<>();

    public static IH5Player CreateNorvoVia(NorvoViaView norvoViaView)
    {
        H5Player h5Player = new H5Player(norvoViaView, playerConfig);
        h5Player.setConfig(playerConfig);
        return h5Player;
    }

    public static String GetVersion() {
        return "2";
    }

    /**
     * 初始化VPlayer
     *
     * @param initConfig VPlayer打点Sdk配置
     * @param config     VPlayer Player配置
     */
    public static void Init(InitConfig initConfig, String config) {
        VPlayerConfig newConfig = VPlayerConfig.fromJson(config);
        // Only the first Init with a non-null initConfig adds its external appenders; the lists
        // passed to later calls are ignored.
        if(!isAddExternalAppenders && initConfig != null) // 避免重复添加
        {
            isAddExternalAppenders = true;
            Iterator<Appender> iterator = initConfig.externalAppenders.iterator();
            while (iterator.hasNext())
            {
                Logger.addAppender(iterator.next());
            }
        }
        if(initConfig!=null)
        {
            // A file appender is added once for each non-empty path; a later Init with the same
            // path keeps the one already added.
            if(initConfig.fileAppenderPath!=null && !initConfig.fileAppenderPath.isEmpty() && fileAppenderPaths.add(initConfig.fileAppenderPath)) {
                Logger.addAppender(new FileAppender(initConfig.fileAppenderPath));
            }
            newConfig.appenders = initConfig.appenders;
            if (initConfig.isDebug != null) {
                Logger.setShowLogDetail(initConfig.isDebug);
            }
            newConfig.userId = initConfig.userId;
            newConfig.topicId = initConfig.topicId;
            // Rebuilt on every Init with a fresh random UUID, e.g. userId "u1" gives "u1_"
            // followed by the UUID text; a null userId gives "null_" and the UUID.
            newConfig.userIdUuid =  initConfig.userId + "_" + UUID.randomUUID();
            Logger.init(newConfig,"",initConfig.deviceInfo,initConfig.customeInfo, initConfig.getAuthorizationCallback, initConfig.clusterDomain);
        }
        // Replaced even when initConfig is null, in which case the new config gets no user fields,
        // appenders or UUID from this call.
        playerConfig = newConfig;
    }

}
