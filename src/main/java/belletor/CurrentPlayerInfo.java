package belletor;

/**
 * The source being played, shared by every record's dynamic part.
 */
public class CurrentPlayerInfo {
    public String srcUrl;
    public String srcType;
    public String srcDomain;
}
