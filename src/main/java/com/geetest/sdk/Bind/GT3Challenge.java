package com.geetest.sdk.Bind;

/**
 * What GT3ChallengeDialog needs to load one web challenge: the captcha id and challenge, the
 * servers from get.php, the challenge type and its value, and the height ratio (percent of the
 * width) from gettype's aspect_radio.
 */
public class GT3Challenge {
    private final String gt;
    private final String challenge;
    private final String apiServer;
    private final String staticServers;
    private final String type;
    private final String typeValue;
    /**
     * Percent of the width, e.g. 50 on a view 600 px wide gives a height of 300 px.
     */
    private final int heightRatio;

    /**
     * Every field is final, so a challenge never changes after it is built.
     */
    public GT3Challenge(String gt, String challenge, String apiServer, String staticServers,
                        String type, String typeValue, int heightRatio) {
        this.gt = gt;
        this.challenge = challenge;
        this.apiServer = apiServer;
        this.staticServers = staticServers;
        this.type = type;
        this.typeValue = typeValue;
        this.heightRatio = heightRatio;
    }

    public String getGt() {
        return gt;
    }

    public String getChallenge() {
        return challenge;
    }

    public String getApiServer() {
        return apiServer;
    }

    public String getStaticServers() {
        return staticServers;
    }

    public String getType() {
        return type;
    }

    public String getTypeValue() {
        return typeValue;
    }

    public int getHeightRatio() {
        return heightRatio;
    }
}
