package com.jj.mm.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jj.mm.model.AppInfo;

/**
 * リストのメッセージ：2 行クリック、3 ボタンクリック（obj は AppInfo）
 */
public class BaseHandler extends Handler {

    final Context context;

    public BaseHandler(Context context) {
        super(Looper.getMainLooper());
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 2:
        case 3:
            try {
                AppInfo info = (AppInfo) msg.obj;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(info.getLink()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
            }
            break;
        default:
            break;
        }
    }
}
