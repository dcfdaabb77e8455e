/*
 * Bundles the arguments of a payment request and hands them to WebChangeActivity.start on a new
 * thread. Either constructor only stores its arguments, and shouldPay then passes all thirteen
 * fields in one call, so every value must be set through a constructor before it runs.
 */
package com.mg175.mg.mogu.uitls;

import android.content.Context;
import android.os.Handler;

import com.mg175.mg.mogu.activity.WebChangeActivity;

public class PayKind {
    /**
     * Passed unchanged, together with payWhat, to WebChangeActivity.start; this class never posts
     * to it itself.
     */
    private Handler callBackHandler;
    private int payWhat;
    private Context context;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private String extInfo;
    private String amount;
    private int isModify;
    private String gameID;
    private String channlID;
    private String pack;

    /**
     * Leaves gameID, channlID and pack null, so shouldPay passes null for those three.
     */
    public PayKind(Handler callBackHandler, int payWhat, Context context, String serverId, String serverName,
                   String roleId, String roleName, String extInfo, String amount, int isModify) {
        this.callBackHandler = callBackHandler;
        this.payWhat = payWhat;
        this.context = context;
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleId = roleId;
        this.roleName = roleName;
        this.extInfo = extInfo;
        this.amount = amount;
        this.isModify = isModify;
    }


    public PayKind(String gameID, String channlID, String pack, Handler callBackHandler, int payWhat, Context context, String serverId, String serverName,
                   String roleId, String roleName, String extInfo, String amount, int isModify) {
        this.gameID = gameID;
        this.channlID = channlID;
        this.pack = pack;
        this.callBackHandler = callBackHandler;
        this.payWhat = payWhat;
        this.context = context;
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleId = roleId;
        this.roleName = roleName;
        this.extInfo = extInfo;
        this.amount = amount;
        this.isModify = isModify;
    }


    /**
     * Each call starts a fresh thread and returns at once, so the caller does not wait for
     * WebChangeActivity.start; calling it twice starts two threads with the same arguments.
     */
    public void shouldPay() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                WebChangeActivity.start(gameID, channlID, pack, callBackHandler, payWhat, context, serverId, serverName, roleId, roleName, extInfo, amount, isModify);
            }
        }).start();
    }


}
