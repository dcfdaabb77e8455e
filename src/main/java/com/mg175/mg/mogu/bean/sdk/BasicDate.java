/*
 * Fills a set of contact, link and display-flag strings from a JSON object whose keys are the
 * single letters "a" through "s". Only parseJson does any work. buildJson and getShortName both
 * return null, so objects of this class are read from JSON but never written back out through the
 * interface.
 */
package com.mg175.mg.mogu.bean.sdk;

import com.mg175.mg.mogu.uitls.JsonParseInterface;

import org.json.JSONObject;

public class BasicDate implements JsonParseInterface {

    /**
     * Every field is a public String that stays null until parseJson sets it. The isShow* flags
     * are strings too, so callers compare their text rather than test a boolean.
     */
    public String platformTel;


    public String platformQQ;


    public String platformWapURL;


    public String rpwd_code;


    public String rpwd_command1;


    public String rpwd_command2;


    public String gameTel;


    public String gameQQ;


    public String buTel;


    public String buQQ;


    public String gameWapURL;


    public String gameLtURL;


    public String gameGlURL;


    public String channelNickName;


    public String gameDownloadURL;


    public String bgDownloadURL;


    public String isShowLog;


    public String isShowAdv;


    public String isShowWift;


    @Override
    public JSONObject buildJson() {
        // Returns null, so any caller that serialises through JsonParseInterface must handle a
        // null result.
        return null;
    }

    @Override
    public void parseJson(JSONObject json) {
        // A null argument leaves every field as it was.
        if (json != null) {
            // One try covers all nineteen reads, and the catch ignores the error. If one read
            // fails, the fields before it keep their new values and the fields after it keep their
            // old ones.
            try {
                // isNull is true both for a missing key and for an explicit JSON null. Either case
                // sets the field to null and overwrites any earlier value.
                this.platformTel = json.isNull("a") ? null : json.getString("a");
                this.platformQQ = json.isNull("b") ? null : json.getString("b");
                this.platformWapURL = json.isNull("c") ? null : json.getString("c");

                this.rpwd_code = json.isNull("d") ? null : json.getString("d");
                this.rpwd_command1 = json.isNull("e") ? null : json.getString("e");
                this.rpwd_command2 = json.isNull("f") ? null : json.getString("f");

                this.gameTel = json.isNull("g") ? null : json.getString("g");
                this.gameQQ = json.isNull("h") ? null : json.getString("h");
                this.buTel = json.isNull("i") ? null : json.getString("i");
                this.buQQ = json.isNull("j") ? null : json.getString("j");
                // Key "k" writes to gameWapURL.
                this.gameWapURL = json.isNull("k") ? null : json.getString("k");
                this.gameLtURL = json.isNull("l") ? null : json.getString("l");
                this.gameGlURL = json.isNull("m") ? null : json.getString("m");
                this.channelNickName = json.isNull("n") ? null : json.getString("n");
                this.gameDownloadURL = json.isNull("o") ? null : json.getString("o");

                this.bgDownloadURL = json.isNull("p") ? null : json.getString("p");
                this.isShowLog = json.isNull("q") ? null : json.getString("q");
                this.isShowAdv = json.isNull("r") ? null : json.getString("r");
                this.isShowWift = json.isNull("s") ? null : json.getString("s");
            } catch (Exception e) {
            }
        }

    }


    @Override
    public String getShortName() {
        // A null short name, unlike the other beans, which return one letter.
        return null;
    }

    @Override
    public String toString() {
        // The toString labels do not all match the field names: gameDownloadURL is printed under a
        // different label, and isShowWift is printed as isShowWifi.
        return "BasicDate [platformTel=" + platformTel + ", platformQQ=" + platformQQ + ", platformWapURL="
                + platformWapURL + ", rpwd_code=" + rpwd_code + ", rpwd_command1=" + rpwd_command1
                + ", rpwd_command2=" + rpwd_command2 + ", gameTel=" + gameTel + ", gameQQ=" + gameQQ
                + ", buTel=" + buTel + ", buQQ=" + buQQ + ", gameLtURL=" + gameLtURL + ", gameGlURL="
                + gameGlURL + ", channelNickName=" + channelNickName + ", cmgeDownloadURL=" + gameDownloadURL
                + ", bgDownloadURL=" + bgDownloadURL + ", isShowLog=" + isShowLog + ", isShowAdv="
                + isShowAdv + ", isShowWifi=" + isShowWift + "]";
    }

}
