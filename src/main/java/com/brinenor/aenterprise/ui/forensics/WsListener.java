/*
 * Watches a WebSocket and closes it as soon as any text message arrives. When that message is
 * "1101" or "1102" it shows a prompt on the main thread. Confirming the prompt reports true
 * through the LoadDataListener given at construction, and cancelling just closes it. Connection,
 * error and disconnect events are only logged.
 */
package com.brinenor.aenterprise.ui.forensics;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFrame;
import com.brinenor.aenterprise.listener.LoadDataListener;
import com.brinenor.aenterprise.view.SelfDialog;

import java.util.List;
import java.util.Map;

public class WsListener extends WebSocketAdapter {
    /**
     * Called only from the prompt's confirm button, always with true.
     */
    private LoadDataListener<Boolean> loadDataListener;
    private Context context;

    public WsListener(Context context, LoadDataListener<Boolean> loadDataListener) {
        this.loadDataListener = loadDataListener;
        this.context=context;
    }

    @Override
    public void onTextMessage(WebSocket websocket, String text) throws Exception {
        super.onTextMessage(websocket, text);
        // The connection is closed for every text message, whatever its content, before the
        // content is checked.
        websocket.disconnect();
        if ("1101".equals(text)||"1102".equals(text)){
            // Messages arrive on the socket's reading thread; the dialog is shown on the main thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    disconnect();
                }
            });
        }
    }

    @Override
    public void onConnected(WebSocket websocket, Map<String, List<String>> headers) throws Exception {
        super.onConnected(websocket, headers);
        Log.i("websocket","连接成功");
    }

    @Override
    public void onConnectError(WebSocket websocket, WebSocketException exception) throws Exception {
        super.onConnectError(websocket, exception);
        Log.i("websocket","连接错误："+exception.getMessage());

    }
    @Override
    public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer) throws Exception {
        super.onDisconnected(websocket, serverCloseFrame, clientCloseFrame, closedByServer);
        Log.i("websocket","断开连接");
    }

    /**
     * Builds a new dialog on each call with the stored context; the confirm button passes the
     * decision to the listener instead of closing the dialog here.
     */
    private void disconnect() {
        final SelfDialog selfDialogerror2 = new SelfDialog(context);
        selfDialogerror2.setTitle("提示");
        selfDialogerror2.setMessage("执法仪连接异常，请检查执法仪是否断开连接。"+"为了证据的完整性，请先结束取证.");
        selfDialogerror2.setYesOnclickListener("确定", new SelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                loadDataListener.loadSuccess(true);
            }
        });
        selfDialogerror2.setNoOnclickListener("取消", new SelfDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                // Cancelling only closes the dialog and tells the listener nothing.
                selfDialogerror2.dismiss();
            }
        });
        selfDialogerror2.show();
    }
}
