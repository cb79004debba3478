package com.health.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Part of the stand-in for the hospital's API server (see StubServer): sign-in days, health
 * records, self-service examinations, medication reminders, the baby's vaccines and card
 * membership.
 * <ul>
 * <li>A user signs in once a day; the counts are of this week (from Monday) and this month.</li>
 * <li>Health records belong to visiting cards; a person is all cards with the same person id.
 * Flag 4: the user has no visiting person; 5: one has to be chosen (no default card).</li>
 * <li>Reminders are the user's own; a new one needs a name, start date, times and cycle.</li>
 * <li>Vaccines: a dose is due at an age in months from the birthday; a dose whose day has passed
 * counts as given on that day unless the user corrected the date (not before birth, not in the
 * future); the earliest dose not given is the next vaccination.</li>
 * <li>Membership: a card joins by paying the fee; its level follows all it was charged (paid
 * recharges). Charges and the fee are orders that stay unpaid until the payment is confirmed
 * (StubServer.markPaid); then the card's balance grows or the card joins.</li>
 * </ul>
 */
final class HealthMemberApi {

    static final String MEMBERSHIP_FEE = "20.00";
    private static final String KIND_RECHARGE = "1";
    private static final String KIND_SUBSCRIBE = "2";
    private static final BigDecimal MAX_CHARGE = new BigDecimal("50000");
    private static final String[] CYCLES = {"每天", "每两天", "每周"};

    private HealthMemberApi() {
    }

    static void register(Api.Router router, final Store store) {
        registerSign(router, store);
        registerHealth(router, store);
        registerReminders(router, store);
        registerVaccines(router, store);
        registerMembership(router, store);
    }

    // ---- sign-in days

    private static void registerSign(Api.Router router, final Store store) {
        router.user("sign/info", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) {
                return signInfo(store, request.uid);
            }
        });
        router.user("sign/sign_on", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                String today = day(new Date());
                for (JSONObject sign : store.where("signs", "uid", request.uid)) {
                    if (today.equals(sign.getString("date"))) {
                        throw new Api.ApiException(Api.NOT_ALLOWED, "今天已经签到过了");
                    }
                }
                JSONObject sign = new JSONObject(true);
                sign.put("uid", request.uid);
                sign.put("date", today);
                store.table("signs").add(sign);
                return signInfo(store, request.uid);
            }
        });
        router.user("sign/history", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                String month = request.required("month");
                List<String> days = new ArrayList<>();
                for (JSONObject sign : store.where("signs", "uid", request.uid)) {
                    if (sign.getString("date").startsWith(month + "-")) {
                        days.add(sign.getString("date"));
                    }
                }
                Collections.sort(days);
                JSONObject data = new JSONObject(true);
                data.put("history_list", days);
                return data;
            }
        });
    }

    private static JSONObject signInfo(Store store, String uid) {
        Calendar monday = Calendar.getInstance();
        monday.setFirstDayOfWeek(Calendar.MONDAY);
        monday.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        String weekStart = day(monday.getTime());
        String month = day(new Date()).substring(0, 7);
        int week = 0;
        int inMonth = 0;
        for (JSONObject sign : store.where("signs", "uid", uid)) {
            String date = sign.getString("date");
            if (date.compareTo(weekStart) >= 0) {
                week++;
            }
            if (date.startsWith(month)) {
                inMonth++;
            }
        }
        JSONObject info = new JSONObject(true);
        info.put("today", new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(new Date()));
        info.put("current_week_num", String.valueOf(week));
        info.put("current_month_num", String.valueOf(inMonth));
        JSONObject data = new JSONObject(true);
        data.put("sign_info", info);
        return data;
    }

    // ---- health records

    private static void registerHealth(Api.Router router, final Store store) {
        router.user("health/record_list", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject data = new JSONObject(true);
                List<JSONObject> own = store.where("cards", "uid", request.uid);
                if (own.isEmpty()) {
                    data.put("flag", "4");
                    return data;
                }
                List<JSONObject> cards = personCards(store, request);
                if (cards.isEmpty()) {
                    data.put("flag", "5");
                    return data;
                }
                List<JSONObject> records = new ArrayList<>();
                for (JSONObject card : cards) {
                    records.addAll(store.where("health_records", "card_id", card.getString("card_id")));
                }
                Collections.sort(records, new Comparator<JSONObject>() {
                    @Override
                    public int compare(JSONObject a, JSONObject b) {
                        return b.getString("date").compareTo(a.getString("date"));
                    }
                });
                int page = request.intParam("page", 0);
                int size = request.intParam("page_size", 20);
                Map<String, JSONArray> years = new LinkedHashMap<>();
                for (int i = page * size; i < records.size() && i < (page + 1) * size; i++) {
                    JSONObject record = records.get(i);
                    String year = record.getString("date").substring(0, 4);
                    if (!years.containsKey(year)) {
                        years.put(year, new JSONArray());
                    }
                    JSONObject health = new JSONObject(true);
                    health.put("id", record.getString("record_id"));
                    health.put("type", record.getString("type"));
                    health.put("name", record.getString("name"));
                    health.put("date", record.getString("date"));
                    health.put("department", record.getString("department"));
                    years.get(year).add(health);
                }
                JSONArray list = new JSONArray();
                for (Map.Entry<String, JSONArray> entry : years.entrySet()) {
                    JSONObject group = new JSONObject(true);
                    group.put("year", entry.getKey());
                    group.put("list", entry.getValue());
                    list.add(group);
                }
                data.put("flag", "1");
                data.put("patient_name", cards.get(0).getString("name"));
                data.put("list", list);
                return data;
            }
        });
        router.user("health/record_detail", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject record = store.find("health_records", "record_id", request.required("id"));
                JSONObject card = record == null ? null : store.find("cards", "card_id", record.getString("card_id"));
                if (card == null || !request.uid.equals(card.getString("uid"))) {
                    throw new Api.ApiException(Api.NOT_FOUND, "记录不存在");
                }
                JSONObject data = new JSONObject(true);
                data.put("patient_list", record.containsKey("patient_list") ? record.get("patient_list") : new JSONArray());
                data.put("info_list", record.containsKey("info_list") ? record.get("info_list") : new JSONArray());
                return data;
            }
        });
        router.user("health/footprint", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                request.required("person_id");
                List<JSONObject> cards = personCards(store, request);
                if (cards.isEmpty()) {
                    throw new Api.ApiException(Api.NOT_FOUND, "就诊人不存在");
                }
                int appointments = 0;
                int inspections = 0;
                int tests = 0;
                for (JSONObject card : cards) {
                    appointments += store.where("appointments", "card_id", card.getString("card_id")).size();
                    for (JSONObject record : store.where("health_records", "card_id", card.getString("card_id"))) {
                        if ("3".equals(record.getString("type"))) {
                            inspections++;
                        } else if ("4".equals(record.getString("type"))) {
                            tests++;
                        }
                    }
                }
                JSONObject data = new JSONObject(true);
                data.put("appointment_count", String.valueOf(appointments));
                data.put("jiancha_count", String.valueOf(inspections));
                data.put("jianyan_count", String.valueOf(tests));
                return data;
            }
        });
        router.user("health/box_examinations", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) {
                List<JSONObject> list = new ArrayList<>(store.where("box_examinations", "uid", request.uid));
                Collections.sort(list, new Comparator<JSONObject>() {
                    @Override
                    public int compare(JSONObject a, JSONObject b) {
                        return b.getString("time").compareTo(a.getString("time"));
                    }
                });
                JSONObject data = new JSONObject(true);
                data.put("list", list);
                return data;
            }
        });
    }

    /** The user's cards of the person (or health card) the call names, else of the default card. */
    private static List<JSONObject> personCards(Store store, Api.Request request) throws Api.ApiException {
        List<JSONObject> own = store.where("cards", "uid", request.uid);
        String personId = request.param("person_id");
        if (request.param("health_card_id") != null) {
            List<JSONObject> one = new ArrayList<>();
            one.add(AppointmentApi.ownCard(store, request.uid, null, request.param("health_card_id")));
            return one;
        }
        if (personId == null) {
            for (JSONObject card : own) {
                if (card.getIntValue("is_default") == 1) {
                    personId = DoctorsApi.cardInfo(card).getString("person_id");
                }
            }
        }
        List<JSONObject> cards = new ArrayList<>();
        for (JSONObject card : own) {
            if (personId != null && personId.equals(DoctorsApi.cardInfo(card).getString("person_id"))) {
                cards.add(card);
            }
        }
        return cards;
    }

    // ---- medication reminders

    private static void registerReminders(Api.Router router, final Store store) {
        router.user("remind/list", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                List<JSONObject> reminders = store.where("reminders", "uid", request.uid);
                int from = Math.max(1, request.intParam("index", 1)) - 1;
                int size = request.intParam("page_num", 20);
                JSONArray array = new JSONArray();
                for (int i = from; i < reminders.size() && i < from + size; i++) {
                    array.add(reminder(reminders.get(i)));
                }
                JSONObject data = new JSONObject(true);
                data.put("array", array);
                return data;
            }
        });
        router.user("remind/detail", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                String id = request.param("remind_id");
                JSONObject data = id == null ? new JSONObject(true) : reminder(ownReminder(store, request.uid, id));
                Calendar end = Calendar.getInstance();
                end.add(Calendar.YEAR, 1);
                data.put("cycleArray", CYCLES);
                data.put("current", day(new Date()));
                data.put("endTime", day(end.getTime()));
                return data;
            }
        });
        router.user("remind/save", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                String id = request.param("remind_id");
                JSONObject reminder = id == null ? new JSONObject(true) : ownReminder(store, request.uid, id);
                String cycle = request.required("cycle");
                boolean known = false;
                for (String c : CYCLES) {
                    known |= c.equals(cycle);
                }
                if (!known) {
                    throw new Api.ApiException(Api.PARAM_MISSING, "请选择用药周期");
                }
                reminder.put("name", request.required("name"));
                reminder.put("date", request.required("date"));
                reminder.put("time", request.required("time"));
                reminder.put("cycle", cycle);
                reminder.put("open", "1".equals(request.param("open")) ? 1 : 0);
                if (id == null) {
                    reminder.put("remind_id", store.nextId("m"));
                    reminder.put("uid", request.uid);
                    store.table("reminders").add(reminder);
                }
                return reminder(reminder);
            }
        });
        router.user("remind/delete", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                store.table("reminders").remove(ownReminder(store, request.uid, request.required("remind_id")));
                return new JSONObject();
            }
        });
        router.user("remind/switch", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject reminder = ownReminder(store, request.uid, request.required("remind_id"));
                reminder.put("open", "1".equals(request.required("open")) ? 1 : 0);
                return reminder(reminder);
            }
        });
    }

    private static JSONObject ownReminder(Store store, String uid, String id) throws Api.ApiException {
        JSONObject reminder = store.find("reminders", "remind_id", id);
        if (reminder == null || !uid.equals(reminder.getString("uid"))) {
            throw new Api.ApiException(Api.NOT_FOUND, "提醒不存在");
        }
        return reminder;
    }

    private static JSONObject reminder(JSONObject row) {
        JSONObject reminder = new JSONObject(true);
        reminder.put("remindId", row.getString("remind_id"));
        reminder.put("name", row.getString("name"));
        reminder.put("open", row.getIntValue("open"));
        reminder.put("date", row.getString("date"));
        reminder.put("cycle", row.getString("cycle"));
        JSONArray times = new JSONArray();
        for (String time : row.getString("time").split(",")) {
            if (!time.trim().isEmpty()) {
                times.add(time.trim());
            }
        }
        reminder.put("time", times);
        return reminder;
    }

    // ---- vaccines

    private static void registerVaccines(Api.Router router, final Store store) {
        router.user("vaccine/baby_info", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) {
                JSONObject data = new JSONObject(true);
                JSONObject baby = store.find("babies", "uid", request.uid);
                if (baby != null) {
                    data.put("babyInfo", babyInfo(baby));
                }
                return data;
            }
        });
        router.user("vaccine/save_baby_info", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                String sex = request.required("sex");
                if (!"0".equals(sex) && !"1".equals(sex)) {
                    throw new Api.ApiException(Api.PARAM_MISSING, "请选择宝宝性别");
                }
                long birthday = parseLong(request.required("date_interval"));
                if (birthday <= 0 || birthday * 1000 > System.currentTimeMillis()) {
                    throw new Api.ApiException(Api.PARAM_MISSING, "请选择正确的出生日期");
                }
                JSONObject baby = store.find("babies", "uid", request.uid);
                boolean add = "0".equals(request.param("add_or_modify"));
                if (add && baby != null) {
                    throw new Api.ApiException(Api.NOT_ALLOWED, "宝宝信息已存在");
                }
                if (baby == null) {
                    baby = new JSONObject(true);
                    baby.put("uid", request.uid);
                    store.table("babies").add(baby);
                } else if (baby.getLongValue("dateInterval") != birthday) {
                    for (JSONObject turn : new ArrayList<>(store.where("vaccine_turns", "uid", request.uid))) {
                        store.table("vaccine_turns").remove(turn);
                    }
                }
                baby.put("name", request.required("name"));
                baby.put("sex", sex);
                baby.put("dateInterval", birthday);
                return babyInfo(baby);
            }
        });
        router.user("vaccine/manager_info", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) {
                return managerInfo(store, request.uid);
            }
        });
        router.user("vaccine/turns", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject vaccine = vaccine(store, request.required("vaccine_id"));
                JSONObject baby = store.find("babies", "uid", request.uid);
                JSONObject data = new JSONObject(true);
                data.put("type", baby == null ? 0 : 1);
                JSONArray list = new JSONArray();
                JSONArray doses = vaccine.getJSONArray("doses");
                for (int i = 0; i < doses.size(); i++) {
                    JSONObject turn = new JSONObject(true);
                    turn.put("sequence", String.valueOf(i + 1));
                    Long given = baby == null ? null : givenAt(store, request.uid, baby, vaccine, i);
                    if (given == null) {
                        turn.put("state", 0);
                        turn.put("stateText", "未接种");
                        turn.put("date", age(doses.getIntValue(i)));
                    } else {
                        turn.put("state", 1);
                        turn.put("stateText", "已接种");
                        turn.put("dateInterval", given);
                        turn.put("dateString", chineseDay(given));
                    }
                    list.add(turn);
                }
                data.put("birthdayInterval", baby == null ? 0 : baby.getLongValue("dateInterval") * 1000);
                data.put("vaccineList", list);
                return data;
            }
        });
        router.user("vaccine/update_turn", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject vaccine = vaccine(store, request.required("vaccine_id"));
                JSONObject baby = store.find("babies", "uid", request.uid);
                if (baby == null) {
                    throw new Api.ApiException(Api.NOT_ALLOWED, "请先填写宝宝信息");
                }
                int index = request.intParam("sequence", 0) - 1;
                if (index < 0 || index >= vaccine.getJSONArray("doses").size()
                        || givenAt(store, request.uid, baby, vaccine, index) == null) {
                    throw new Api.ApiException(Api.NOT_ALLOWED, "该剂次尚未接种");
                }
                long date = parseLong(request.required("date_interval"));
                if (date < baby.getLongValue("dateInterval") || date * 1000 > System.currentTimeMillis()) {
                    throw new Api.ApiException(Api.NOT_ALLOWED, "接种日期不能早于出生日期或晚于今天");
                }
                JSONObject turn = null;
                for (JSONObject row : store.where("vaccine_turns", "uid", request.uid)) {
                    if (vaccine.getString("vaccine_id").equals(row.getString("vaccine_id"))
                            && row.getIntValue("sequence") == index + 1) {
                        turn = row;
                    }
                }
                if (turn == null) {
                    turn = new JSONObject(true);
                    turn.put("uid", request.uid);
                    turn.put("vaccine_id", vaccine.getString("vaccine_id"));
                    turn.put("sequence", index + 1);
                    store.table("vaccine_turns").add(turn);
                }
                turn.put("dateInterval", date);
                JSONObject data = new JSONObject(true);
                data.put("dateString", chineseDay(date));
                return data;
            }
        });
    }

    private static JSONObject managerInfo(Store store, String uid) {
        JSONObject baby = store.find("babies", "uid", uid);
        JSONObject top = new JSONObject(true);
        String nextDay = null;
        JSONArray nextList = new JSONArray();
        Map<Integer, JSONArray> byAge = new java.util.TreeMap<>();
        for (JSONObject vaccine : store.table("vaccines")) {
            JSONArray doses = vaccine.getJSONArray("doses");
            for (int i = 0; i < doses.size(); i++) {
                int months = doses.getIntValue(i);
                boolean given = baby != null && givenAt(store, uid, baby, vaccine, i) != null;
                if (baby != null && !given) {
                    String due = day(new Date(dueAt(baby, months) * 1000));
                    if (nextDay == null || due.compareTo(nextDay) < 0) {
                        nextDay = due;
                        nextList = new JSONArray();
                    }
                    if (due.equals(nextDay)) {
                        JSONObject nameCost = new JSONObject(true);
                        nameCost.put("id", vaccine.getString("vaccine_id"));
                        nameCost.put("name", vaccine.getString("name") + " 第" + (i + 1) + "剂");
                        nameCost.put("cost", vaccine.getString("price"));
                        nextList.add(nameCost);
                    }
                }
                JSONObject item = new JSONObject(true);
                item.put("vaccineId", vaccine.getString("vaccine_id"));
                item.put("name", vaccine.getString("name"));
                item.put("price", vaccine.getString("price"));
                item.put("count", "第" + (i + 1) + "剂");
                item.put("months", months);
                item.put("given", given);
                if (!byAge.containsKey(months)) {
                    byAge.put(months, new JSONArray());
                }
                byAge.get(months).add(item);
            }
        }
        JSONArray plan = new JSONArray();
        for (Map.Entry<Integer, JSONArray> entry : byAge.entrySet()) {
            for (int i = 0; i < entry.getValue().size(); i++) {
                JSONObject item = entry.getValue().getJSONObject(i);
                boolean due = baby != null && !item.getBooleanValue("given")
                        && day(new Date(dueAt(baby, entry.getKey()) * 1000)).equals(nextDay);
                item.put("highlight", due);
                item.remove("months");
                item.remove("given");
            }
            JSONObject record = new JSONObject(true);
            record.put("date", age(entry.getKey()));
            record.put("list", entry.getValue());
            plan.add(record);
        }
        if (baby == null) {
            top.put("tipsUrl", store.table("vaccine_tips").get(0).getString("tipsUrl"));
        } else {
            top.put("tipsUrl", "");
            top.put("babyInfo", babyInfo(baby));
            if (nextDay != null) {
                long days = daysUntil(nextDay);
                JSONObject next = new JSONObject(true);
                next.put("tips", "下次接种");
                next.put("date", nextDay);
                next.put("today", days <= 0 ? "1" : "0");
                next.put("countdown", days <= 0 ? "今天" : days + "天");
                next.put("list", nextList);
                top.put("nextInfo", next);
            }
        }
        JSONObject assistant = new JSONObject(true);
        assistant.put("vaccine_assistant_xbkp", "vaccine_assistant");
        assistant.put("vaccine_assistant_name", "疫苗助手");
        JSONObject data = new JSONObject(true);
        data.put("topInfo", top);
        data.put("vaccineInfoList", plan);
        data.put("vaccine_assistant_info", assistant);
        return data;
    }

    private static JSONObject vaccine(Store store, String id) throws Api.ApiException {
        JSONObject vaccine = store.find("vaccines", "vaccine_id", id);
        if (vaccine == null) {
            throw new Api.ApiException(Api.NOT_FOUND, "疫苗不存在");
        }
        return vaccine;
    }

    /** When the dose was given (seconds), or null while it is still to come (due today or later). */
    private static Long givenAt(Store store, String uid, JSONObject baby, JSONObject vaccine, int index) {
        for (JSONObject row : store.where("vaccine_turns", "uid", uid)) {
            if (vaccine.getString("vaccine_id").equals(row.getString("vaccine_id"))
                    && row.getIntValue("sequence") == index + 1) {
                return row.getLongValue("dateInterval");
            }
        }
        long due = dueAt(baby, vaccine.getJSONArray("doses").getIntValue(index));
        return day(new Date(due * 1000)).compareTo(day(new Date())) < 0 ? due : null;
    }

    private static long dueAt(JSONObject baby, int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(baby.getLongValue("dateInterval") * 1000);
        calendar.add(Calendar.MONTH, months);
        return calendar.getTimeInMillis() / 1000;
    }

    private static JSONObject babyInfo(JSONObject baby) {
        JSONObject info = new JSONObject(true);
        info.put("name", baby.getString("name"));
        info.put("sex", baby.getString("sex"));
        info.put("dateInterval", baby.getLongValue("dateInterval"));
        info.put("dateString", day(new Date(baby.getLongValue("dateInterval") * 1000)));
        return info;
    }

    private static String age(int months) {
        return months == 0 ? "出生时" : months + "月龄";
    }

    private static long daysUntil(String day) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            format.setTimeZone(TimeZone.getDefault());
            long diff = format.parse(day).getTime() - format.parse(day(new Date())).getTime();
            return TimeUnit.MILLISECONDS.toDays(diff);
        } catch (ParseException e) {
            return 0;
        }
    }

    private static String chineseDay(long seconds) {
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(new Date(seconds * 1000));
    }

    // ---- membership

    private static void registerMembership(Api.Router router, final Store store) {
        router.user("membership/info", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject card = memberCard(store, request);
                JSONObject data = new JSONObject(true);
                if (card != null) {
                    data.put("membership", membership(store, card));
                }
                return data;
            }
        });
        router.user("membership/rights", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject card = memberCard(store, request);
                JSONObject data = new JSONObject(true);
                JSONObject level = card == null ? null : level(store, card);
                JSONArray rights = new JSONArray();
                StringBuilder description = new StringBuilder();
                for (JSONObject row : store.table("membership_levels")) {
                    JSONObject right = new JSONObject(true);
                    right.put("title", row.getString("title"));
                    right.put("subtitle", row.getString("discount"));
                    right.put("icon", row.getString("icon"));
                    rights.add(right);
                    description.append(description.length() == 0 ? "" : "；").append(row.getString("title"))
                            .append("：累计充值满").append(row.getIntValue("min_recharge")).append("元");
                }
                if (card != null) {
                    data.put("membership", membership(store, card));
                }
                if (level != null) {
                    JSONObject discount = new JSONObject(true);
                    discount.put("title", level.getString("discount"));
                    discount.put("subtitle", level.getString("title") + "专享");
                    discount.put("icon", level.getString("icon"));
                    data.put("discountInfo", discount);
                }
                JSONObject group = new JSONObject(true);
                group.put("title", "会员权益");
                group.put("list", rights);
                data.put("rightInfo", group);
                JSONObject levelDescription = new JSONObject(true);
                levelDescription.put("title", description.toString());
                levelDescription.put("icon", "");
                data.put("levelDescription", levelDescription);
                return data;
            }
        });
        router.user("membership/bill_summary", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject card = AppointmentApi.ownCard(store, request.uid, request.required("card_id"), null);
                JSONObject data = new JSONObject(true);
                data.put("name", card.getString("name"));
                data.put("cardMoney", card.getString("card_money"));
                data.put("totalRecharge", totalRecharge(store, card).toPlainString());
                data.put("cardNumberContent", card.getString("display_card_no"));
                data.put("currencyUnit", "元");
                return data;
            }
        });
        router.user("membership/level_detail", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject card = memberCard(store, request);
                JSONObject data = new JSONObject(true);
                JSONArray rules = new JSONArray();
                for (JSONObject row : store.table("membership_levels")) {
                    JSONObject rule = new JSONObject(true);
                    rule.put("levelUrl", row.getString("icon"));
                    rule.put("title", row.getString("title"));
                    rule.put("content", "累计充值满" + row.getIntValue("min_recharge") + "元，" + row.getString("discount"));
                    rules.add(rule);
                }
                data.put("titleUrl", "");
                data.put("rulesArray", rules);
                data.put("rule", "会员等级按就诊卡累计充值金额确定");
                JSONObject level = card == null ? null : level(store, card);
                data.put("cardId", card == null ? "" : card.getString("card_id"));
                data.put("membershipFlag", level == null ? 0 : 1);
                data.put("flagText", level == null ? "开通会员" : "充值");
                data.put("memberShipLevel", level == null ? "非会员" : level.getString("title"));
                return data;
            }
        });
        router.user("membership/subscribe_info", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject card = AppointmentApi.ownCard(store, request.uid, request.required("card_id"), null);
                JSONObject data = new JSONObject(true);
                data.put("cardInfo", DoctorsApi.cardInfo(card));
                data.put("upgradeTips", "累计充值满1000元升级为黄金会员，满5000元升级为钻石会员");
                JSONArray infoList = new JSONArray();
                for (JSONObject row : store.table("membership_levels")) {
                    JSONObject line = new JSONObject(true);
                    line.put("key", row.getString("title"));
                    line.put("value", row.getString("discount"));
                    infoList.add(line);
                }
                data.put("infoList", infoList);
                data.put("membershipFee", MEMBERSHIP_FEE);
                data.put("agreeProtocolTips", "《会员服务协议》");
                data.put("agreeProtocolTipsUrl", "https://app.healthportal.example/app/html/membership/protocol.html");
                return data;
            }
        });
        router.user("membership/charge_info", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) {
                JSONObject data = new JSONObject(true);
                data.put("title", "充值说明");
                JSONArray lines = new JSONArray();
                lines.add("1. 充值金额存入就诊卡余额，可用于挂号、缴费");
                lines.add("2. 单笔充值不超过" + MAX_CHARGE.toPlainString() + "元");
                lines.add("3. 累计充值金额决定会员等级");
                data.put("infoArr", lines);
                return data;
            }
        });
        router.user("membership/charge_actual", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                AppointmentApi.ownCard(store, request.uid, request.required("card_id"), null);
                JSONObject data = new JSONObject(true);
                data.put("actual_num", amount(request.param("amount")).toPlainString());
                return data;
            }
        });
        router.user("membership/create_order", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject card = AppointmentApi.ownCard(store, request.uid, request.required("card_id"), null);
                String kind = request.required("type");
                JSONObject data = new JSONObject(true);
                JSONObject order;
                if (KIND_SUBSCRIBE.equals(kind)) {
                    if (store.find("card_memberships", "card_id", card.getString("card_id")) != null) {
                        data.put("orderStatus", 1);
                        data.put("statusMsg", "该就诊卡已是会员");
                        return data;
                    }
                    order = PaymentApi.newOrder(store, request.uid, card.getString("card_id"), "开通会员", MEMBERSHIP_FEE);
                } else if (KIND_RECHARGE.equals(kind)) {
                    if (store.find("card_memberships", "card_id", card.getString("card_id")) == null) {
                        data.put("orderStatus", 1);
                        data.put("statusMsg", "请先开通会员");
                        return data;
                    }
                    order = PaymentApi.newOrder(store, request.uid, card.getString("card_id"), "会员充值",
                            amount(request.param("amount")).toPlainString());
                } else {
                    throw new Api.ApiException(Api.PARAM_MISSING, "参数格式错误：type");
                }
                order.put("membership_kind", kind);
                order.put("deal_src", KIND_RECHARGE.equals(kind) ? "membership_charge" : "subscribe_membership");
                JSONObject info = new JSONObject(true);
                info.put("order_id", order.getString("order_id"));
                info.put("deal_src", order.getString("deal_src"));
                info.put("cost", order.getString("amount"));
                info.put("card_id", card.getString("card_id"));
                info.put("health_card_id", card.getString("health_card_id"));
                data.put("orderStatus", 0);
                data.put("orderInfo", info);
                return data;
            }
        });
    }

    /**
     * Called by PaymentApi.markPaid when an order is paid: a recharge adds to the card's balance
     * and leaves a recharge bill, the fee makes the card a member.
     */
    static void paid(Store store, JSONObject order) {
        String kind = order.getString("membership_kind");
        JSONObject card = store.find("cards", "card_id", order.getString("card_id"));
        if (kind == null || card == null) {
            return;
        }
        BigDecimal amount = new BigDecimal(order.getString("amount"));
        JSONObject bill = new JSONObject(true);
        bill.put("bill_id", store.nextId("b"));
        bill.put("card_id", card.getString("card_id"));
        bill.put("type", KIND_RECHARGE.equals(kind) ? "1" : "0");
        bill.put("title", order.getString("subject"));
        bill.put("money", amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
        bill.put("time", PaymentApi.now());
        store.table("bills").add(bill);
        order.put("bill_id", bill.getString("bill_id"));
        if (KIND_RECHARGE.equals(kind)) {
            BigDecimal money = new BigDecimal(card.getString("card_money") == null ? "0" : card.getString("card_money"));
            card.put("card_money", money.add(amount).setScale(2, RoundingMode.HALF_UP).toPlainString());
        } else if (store.find("card_memberships", "card_id", card.getString("card_id")) == null) {
            JSONObject membership = new JSONObject(true);
            membership.put("card_id", card.getString("card_id"));
            membership.put("join_date", day(new Date()));
            store.table("card_memberships").add(membership);
        }
    }

    /** The card the call names, else the user's default card, else the first; null if none. */
    private static JSONObject memberCard(Store store, Api.Request request) throws Api.ApiException {
        if (request.param("card_id") != null) {
            return AppointmentApi.ownCard(store, request.uid, request.param("card_id"), null);
        }
        List<JSONObject> cards = store.where("cards", "uid", request.uid);
        for (JSONObject card : cards) {
            if (card.getIntValue("is_default") == 1) {
                return card;
            }
        }
        return cards.isEmpty() ? null : cards.get(0);
    }

    /** The card's level, or null when it has not joined. */
    private static JSONObject level(Store store, JSONObject card) {
        if (store.find("card_memberships", "card_id", card.getString("card_id")) == null) {
            return null;
        }
        BigDecimal total = totalRecharge(store, card);
        JSONObject level = null;
        for (JSONObject row : store.table("membership_levels")) {
            if (total.compareTo(new BigDecimal(row.getIntValue("min_recharge"))) >= 0) {
                level = row;
            }
        }
        return level;
    }

    private static BigDecimal totalRecharge(Store store, JSONObject card) {
        BigDecimal total = BigDecimal.ZERO;
        for (JSONObject bill : store.where("bills", "card_id", card.getString("card_id"))) {
            if ("1".equals(bill.getString("type")) && "1".equals(bill.getString("status"))) {
                total = total.add(new BigDecimal(bill.getString("money")));
            }
        }
        return total.setScale(2, RoundingMode.HALF_UP);
    }

    private static JSONObject membership(Store store, JSONObject card) {
        JSONObject joined = store.find("card_memberships", "card_id", card.getString("card_id"));
        JSONObject level = level(store, card);
        JSONObject info = new JSONObject(true);
        info.put("cardId", card.getString("card_id"));
        info.put("name", card.getString("name"));
        info.put("relationship", card.getIntValue("is_default") == 1 ? 0 : 1);
        info.put("cardNumber", card.getString("display_card_no"));
        info.put("cardNumberIconUrl", "");
        info.put("buildDate", joined == null ? "" : joined.getString("join_date"));
        info.put("mobile", card.getString("phone"));
        info.put("membership", level != null);
        info.put("levelType", level == null ? "" : level.getString("level_type"));
        info.put("membershipLevel", level == null ? "开通会员享更多权益" : level.getString("title"));
        info.put("membershipLevelIcon", level == null ? "" : level.getString("icon"));
        info.put("balance", card.getString("card_money"));
        info.put("unit", "元");
        return info;
    }

    private static BigDecimal amount(String text) throws Api.ApiException {
        BigDecimal amount;
        if (text == null || text.isEmpty()) {
            throw new Api.ApiException(Api.PARAM_MISSING, "请输入充值金额");
        }
        try {
            amount = new BigDecimal(text);
        } catch (NumberFormatException e) {
            throw new Api.ApiException(Api.PARAM_MISSING, "请输入正确的金额");
        }
        if (amount.signum() <= 0 || amount.compareTo(MAX_CHARGE) > 0 || amount.scale() > 2) {
            throw new Api.ApiException(Api.PARAM_MISSING, "请输入正确的金额");
        }
        return amount.setScale(2, RoundingMode.HALF_UP);
    }

    private static long parseLong(String text) throws Api.ApiException {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            throw new Api.ApiException(Api.PARAM_MISSING, "参数格式错误");
        }
    }

    private static String day(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
