package com.health.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the hospital's API server (see StubServer): a visiting card's bills.
 * The status call says whether the user has a card and records (flag 1 normal, 2 no records,
 * 4 no visiting person); the list is filtered by type (0 consumption, 1 recharge, 2 all), newest
 * first, paged, grouped by month; a bill shows status "1" once paid.
 */
final class BillApi {

    static final int NORMAL = 1;
    static final int UNRECORD = 2;
    static final int UNPATIENT = 4;

    private BillApi() {
    }

    static void register(Api.Router router, final Store store) {
        router.user("bill/status", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject data = new JSONObject(true);
                JSONObject card = card(store, request);
                if (card == null) {
                    data.put("flag", UNPATIENT);
                    data.put("prompt_txt", "您还没有添加就诊人");
                    return data;
                }
                boolean hasBills = !store.where("bills", "card_id", card.getString("card_id")).isEmpty();
                data.put("flag", hasBills ? NORMAL : UNRECORD);
                data.put("name", card.getString("name"));
                data.put("card_id", card.getString("card_id"));
                data.put("health_card_id", card.getString("health_card_id"));
                data.put("balance", card.getString("card_money"));
                data.put("prompt_txt", hasBills ? "仅显示近一年的账单" : "该就诊卡暂无就诊记录");
                return data;
            }
        });
        router.user("bill/list", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject card = card(store, request);
                if (card == null) {
                    throw new Api.ApiException(Api.NOT_FOUND, "就诊卡不存在");
                }
                String type = request.param("type") == null ? "2" : request.param("type");
                int page = request.intParam("page", 0);
                int size = request.intParam("page_size", 20);
                List<JSONObject> bills = new ArrayList<>();
                for (JSONObject bill : store.where("bills", "card_id", card.getString("card_id"))) {
                    if ("2".equals(type) || type.equals(bill.getString("type"))) {
                        bills.add(bill);
                    }
                }
                Collections.sort(bills, new Comparator<JSONObject>() {
                    @Override
                    public int compare(JSONObject a, JSONObject b) {
                        return b.getString("time").compareTo(a.getString("time"));
                    }
                });
                Map<String, JSONArray> months = new LinkedHashMap<>();
                for (int i = page * size; i < bills.size() && i < (page + 1) * size; i++) {
                    JSONObject bill = new JSONObject(true);
                    bill.putAll(bills.get(i));
                    bill.put("billId", bill.getString("bill_id"));
                    bill.put("itemName", bill.getString("title"));
                    bill.put("itemValue", bill.getString("money"));
                    String month = bill.getString("time").substring(0, 7);
                    if (!months.containsKey(month)) {
                        months.put(month, new JSONArray());
                    }
                    months.get(month).add(bill);
                }
                JSONArray array = new JSONArray();
                for (Map.Entry<String, JSONArray> entry : months.entrySet()) {
                    JSONObject month = new JSONObject(true);
                    month.put("month", entry.getKey());
                    month.put("array", entry.getValue());
                    array.add(month);
                }
                JSONObject data = new JSONObject(true);
                data.put("prompt_txt", "没有更多账单了");
                data.put("array", array);
                return data;
            }
        });
        router.user("bill/detail", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject bill = store.find("bills", "bill_id", request.required("bill_id"));
                JSONObject card = bill == null ? null : store.find("cards", "card_id", bill.getString("card_id"));
                if (card == null || !request.uid.equals(card.getString("uid"))) {
                    throw new Api.ApiException(Api.NOT_FOUND, "账单不存在");
                }
                JSONObject data = new JSONObject(true);
                data.putAll(bill);
                JSONArray lines = new JSONArray();
                lines.add("项目:" + bill.getString("title"));
                lines.add("就诊人:" + card.getString("name"));
                lines.add("时间:" + bill.getString("time"));
                lines.add("状态:" + ("1".equals(bill.getString("status")) ? "已支付" : "待支付"));
                data.put("array", lines);
                if (!data.containsKey("sub_bills")) {
                    data.put("sub_bills", new JSONArray());
                }
                return data;
            }
        });
    }

    /** The card the call names, else the user's default card, else the first; null if none. */
    private static JSONObject card(Store store, Api.Request request) throws Api.ApiException {
        if (request.param("card_id") != null || request.param("health_card_id") != null) {
            return AppointmentApi.ownCard(store, request.uid, request.param("card_id"), request.param("health_card_id"));
        }
        List<JSONObject> cards = store.where("cards", "uid", request.uid);
        for (JSONObject card : cards) {
            if (card.getIntValue("is_default") == 1) {
                return card;
            }
        }
        return cards.isEmpty() ? null : cards.get(0);
    }
}
