// Stands in for the xbcx IM demo's message tab (the IM service is not rebuilt): lists the chats that
// have messages from this run; a tap opens the chat.
package com.example.xbcxim_demo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.xbcx.im.LocalChats;
import com.xbcx.im.ui.simpleimpl.SingleChatActivity;

import java.util.ArrayList;
import java.util.List;

public class Message_TabActivity extends Activity {

    private final List<String> mIds = new ArrayList<>();
    private final List<String> mRows = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        ListView list = new ListView(this);
        TextView empty = new TextView(this);
        empty.setText("暂无消息");
        root.addView(list);
        root.addView(empty);
        list.setEmptyView(empty);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mRows);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String chatId = mIds.get(position);
                SingleChatActivity.launch(Message_TabActivity.this, chatId, LocalChats.name(chatId));
            }
        });
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIds.clear();
        mRows.clear();
        for (String id : LocalChats.idsWithMessages()) {
            mIds.add(id);
            mRows.add(LocalChats.name(id) + "：" + LocalChats.lastMessage(id));
        }
        mAdapter.notifyDataSetChanged();
    }
}
