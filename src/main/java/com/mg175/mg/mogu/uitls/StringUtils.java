/*
 * Regex checks for password, user name and phone input, and today's date as text.
 */
package com.mg175.mg.mogu.uitls;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StringUtils {

    private static final String REGEX_PWD = "\\w{6,20}";

    /**
     * A letter then 6 to 19 word characters, 7 to 20 in all, and String.matches needs the whole
     * string to fit: a1234567 passes, 1abcdefg fails.
     */
    private static final String REGEX_USERNAME = "[a-zA-Z]\\w{6,19}";


    /**
     * 密码的验证
     */
    public static boolean matchPwd(String username) {
        return username.matches(REGEX_PWD);
    }

    /**
     * 用户名的验证
     */
    public static boolean matchUsername(String pwd) {
        return pwd.matches(REGEX_USERNAME);
    }

    /**
     * 验证手机号码
     */
    public static boolean isChinaPhoneLegal(String str) {
        // Eleven digits: 1, then 3, 4, 5, 7 or 8, then nine more.
        String regExp = "[1][34578]\\d{9}";
        return str.matches(regExp);

    }

    /*返回当前时间  XX年XX月XX日 */
    public static String getTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String str = formatter.format(curDate);
        return str;
    }
}
