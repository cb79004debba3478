/*
 * Shows a single-choice list of gender or nation strings and preselects the entry equal to the
 * value passed in. On a tap it posts a Message carrying the list type and the chosen string, then
 * closes. Callers open it only through start4Gender or start4Nation, which put the type and
 * current value into the Intent that onCreate reads back.
 */
package com.health.patient.helper.selectinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;

import java.util.Arrays;
import java.util.List;

/**
 * 从列表中选择性别或民族，选中后以Message(EventBus)交回并关闭
 */
public class SelectInfoActivity extends PatientBaseActivity {
    public static final int TYPE_GENDER = 1;
    public static final int TYPE_NATION = 2;
    private static final String KEY_TYPE = "select_info_type";
    private static final String KEY_VALUE = "select_info_value";

    /**
     * Result posted on selection; type holds the mType read in onCreate, so receivers can tell a
     * gender pick from a nation pick.
     */
    public static class Message {
        public final int type;
        public final String value;

        public Message(int type, String value) {
            this.type = type;
            this.value = value;
        }
    }

    private int mType;
    private List<String> mValues;

    public static void start4Gender(Context context, String current) {
        start(context, TYPE_GENDER, current);
    }

    public static void start4Nation(Context context, String current) {
        start(context, TYPE_NATION, current);
    }

    private static void start(Context context, int type, String current) {
        Intent intent = new Intent(context, SelectInfoActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_VALUE, current);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_info);
        // A missing type extra falls back to TYPE_GENDER, and any value other than TYPE_NATION
        // selects the gender array and title.
        mType = getIntent().getIntExtra(KEY_TYPE, TYPE_GENDER);
        int arrayRes = mType == TYPE_NATION ? R.array.select_info_nations : R.array.select_info_genders;
        // Arrays.asList gives a fixed-size list backed by the resource array; here it is only
        // read, by the adapter, indexOf and get.
        mValues = Arrays.asList(getResources().getStringArray(arrayRes));
        decodeSystemTitle(mType == TYPE_NATION ? R.string.select_info_title_nation : R.string.select_info_title_gender, backClickListener);

        ListView listView = (ListView) findViewById(R.id.select_info_list);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, mValues));
        // indexOf returns -1 when the passed value is null or not one of the array entries, and
        // then no row is checked.
        int current = mValues.indexOf(getIntent().getStringExtra(KEY_VALUE));
        if (current >= 0) {
            listView.setItemChecked(current, true);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mValues directly because the adapter was built on that same
                // list; finish follows the post, so one tap both reports and closes.
                postEventBus(new Message(mType, mValues.get(position)));
                finish();
            }
        });
    }
}
