package belletor;

/**
 * The app's own settings for the uploader, parsed from VPlayerConfig.appNorvoViaConfigJsonString.
 */
public class AppNorvoViaConfig {
    /** Upload through NewESUploader (cluster domain and Authorization) when a supplier is given. */
    public boolean forceUseNewESUploader = false;
    /** Statistics are uploaded only together with log lines. */
    public boolean statLogIsAttachedToLog = false;
    /** Statistics wait at most this long for log lines before they are uploaded alone. */
    public int statExpireSeconds = 60;
    /** At most this many statistic keys are kept while they wait. */
    public int statMaxKeys = 100;
}
