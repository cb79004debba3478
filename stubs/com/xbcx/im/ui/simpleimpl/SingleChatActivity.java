// Stands in for the xbcx IM SDK's one-to-one chat screen (the IM service is not rebuilt): it shows the
// contact and the messages sent from this device in this run (LocalChats); nothing reaches an IM server.
package com.xbcx.im.ui.simpleimpl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.xbcx.im.LocalChats;

import java.util.List;

public class SingleChatActivity extends Activity {

    static final String EXTRA_ID = "id";
    static final String EXTRA_NAME = "name";

    public static void launch(Activity activity, String id, String name) {
        launch(activity, id, name, null);
    }

    public static void launch(Activity activity, String id, String name, Bundle extras) {
        Intent intent = new Intent(activity, SingleChatActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_NAME, name);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String id = getIntent().getStringExtra(EXTRA_ID);
        String name = getIntent().getStringExtra(EXTRA_NAME);
        final List<String> messages = LocalChats.open(id, name);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout titleBar = new LinearLayout(this);
        TextView title = new TextView(this);
        title.setText(LocalChats.name(id));
        title.setTextSize(18);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        if ("SHOW".equals(getIntent().getStringExtra("SHOW_CLOSE_BTN_ON_TITLE"))) {
            Button close = new Button(this);
            close.setText("关闭");
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            titleBar.addView(close);
        }
        root.addView(titleBar);

        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, messages);
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout inputBar = new LinearLayout(this);
        final EditText input = new EditText(this);
        input.setHint("输入消息");
        inputBar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (text.isEmpty()) {
                    return;
                }
                messages.add(text);
                adapter.notifyDataSetChanged();
                input.setText("");
            }
        });
        inputBar.addView(send);
        root.addView(inputBar);
        setContentView(root);
    }
}
