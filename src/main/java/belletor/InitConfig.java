/*
 * Mutable settings with public fields. Strings default to empty and userId to 0, while
 * clusterDomain, clusterType, isDebug, fileAppenderPath and the authorization callback stay null;
 * appenders starts with two names.
 */
package belletor;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class InitConfig {

    public String clusterDomain;
    public String clusterType;
    public String deviceInfo = "";
    public String customeInfo = "";
    public long userId = 0;
    public String topicId = "";
    /**
     * A boxed Boolean, so an unset value is null and auto-unboxing it throws NullPointerException.
     */
    public Boolean isDebug;
    public List<String> appenders = new ArrayList<String>() {{
        add("ConsoleAppender");
        add("ESAppender");
    }};
    public String fileAppenderPath;
    public List<Appender> externalAppenders = new LinkedList<>();

    public StringSupplier getAuthorizationCallback;

}
