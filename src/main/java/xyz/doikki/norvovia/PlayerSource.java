package xyz.doikki.norvovia;

/**
 * One playable address with what the H5 side knows about it. type picks the player engine (see
 * PlayerSourceManager).
 */
public class PlayerSource {
    public String url;
    public String type;
    public String tag;
    public String videoCodec = "";
    public int sarNum;
    public int sarDen;
    public int orderno;
    public String ext;
    public boolean isLive;
    /** Position in the list given to PlayerSourceManager. */
    public int sourceIndex;

    public PlayerSource() {
    }

    public PlayerSource(String url, String type, boolean isLive) {
        this.url = url;
        this.type = type;
        this.isLive = isLive;
    }

    public String Dump() {
        return "[" + sourceIndex + "] " + type + " " + url + (isLive ? " live" : "");
    }
}
