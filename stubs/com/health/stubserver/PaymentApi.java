package com.health.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Part of the stand-in for the hospital's API server (see StubServer): orders and payment.
 * This is billing: a voucher is only the request to pay; the order stays unpaid ("0") until
 * the payment channel confirms, which here only a test can do (StubServer.markPaid). A paid order
 * marks its appointment paid and its bill paid (a new consumption bill if it had none); a paid
 * deposit adds its amount to its stay's deposit and a row to the stay's deposit records.
 * Order status: 0 unpaid, 1 paid, 2 cancelled, 3 refunded.
 */
final class PaymentApi {

    static final String UNPAID = "0";
    static final String PAID = "1";
    static final String CANCELLED = "2";
    static final String REFUNDED = "3";

    private PaymentApi() {
    }

    static void register(Api.Router router, final Store store) {
        router.user("payment/voucher", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                return voucher(store, request.uid, request.param("order_id"), request.required("channel_id"),
                        request.param("doctor_guid"), request.param("consult_type"), request.param("description"));
            }
        });
        router.function("orderAdvice", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject data = voucher(store, request.uid, request.param("order_id"), request.required("channel_id"),
                        request.param("doctor_guid"), request.param("consult_type"), request.param("description"));
                store.find("orders", "order_id", data.getString("order_id")).put("images", request.param("file_urls"));
                return data;
            }
        });
        router.user("payment/status", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                return ownOrder(store, request.uid, request.required("order_id"));
            }
        });
        router.user("order/list", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) {
                String status = request.param("status");
                JSONArray array = new JSONArray();
                for (JSONObject order : store.where("orders", "uid", request.uid)) {
                    if (status == null || status.equals(order.getString("status"))) {
                        array.add(order);
                    }
                }
                JSONObject data = new JSONObject();
                data.put("order_array", array);
                return data;
            }
        });
    }

    /**
     * The voucher for an existing unpaid order, or for a new consultation order with the doctor
     * when no order id is given.
     */
    private static JSONObject voucher(Store store, String uid, String orderId, String channelId, String doctorGuid,
                                      String consultType, String description) throws Api.ApiException {
        JSONObject order;
        if (orderId != null) {
            order = ownOrder(store, uid, orderId);
        } else {
            JSONObject doctor = store.find("doctors", "doctor_guid", doctorGuid);
            if (doctor == null) {
                throw new Api.ApiException(Api.NOT_FOUND, "医生不存在");
            }
            order = newOrder(store, uid, null, "咨询费-" + doctor.getString("doctor_name"),
                    doctor.getString("consult_fee"));
            order.put("doctor_guid", doctorGuid);
            order.put("consult_type", consultType);
            order.put("description", description);
            if ("4".equals(consultType)) {
                // A video consultation is a video-diagnosis appointment with no schedule.
                JSONObject appointment = new JSONObject(true);
                appointment.put("orderId", order.getString("order_id"));
                appointment.put("uid", uid);
                appointment.put("patientName", store.find("accounts", "uid", uid).getString("name"));
                appointment.put("doctorGuid", doctorGuid);
                appointment.put("appointTime", "");
                appointment.put("realTime", now().substring(0, 10));
                store.table("vd_appointments").add(0, appointment);
            }
        }
        if (PAID.equals(order.getString("status"))) {
            throw new Api.ApiException(Api.NOT_ALLOWED, "订单已支付");
        }
        if (!UNPAID.equals(order.getString("status"))) {
            throw new Api.ApiException(Api.DATA_EXPIRED, "订单已失效");
        }
        order.put("channel_id", channelId);
        JSONObject data = new JSONObject(true);
        data.put("order_id", order.getString("order_id"));
        data.put("channel_id", channelId);
        data.put("amount", order.getString("amount"));
        data.put("subject", order.getString("subject"));
        data.put("out_trade_no", store.nextId("T"));
        data.put("pay_status", order.getString("status"));
        data.put("charge", charge(store, order, channelId));
        return data;
    }

    /** The channel's charge for the order (JSON for the payment SDK); null when it costs nothing. */
    static String charge(Store store, JSONObject order, String channelId) {
        if (Double.parseDouble(order.getString("amount")) <= 0) {
            return null;
        }
        JSONObject charge = new JSONObject(true);
        charge.put("id", store.nextId("ch"));
        charge.put("channel", channelId);
        charge.put("order_no", order.getString("order_id"));
        charge.put("amount", Math.round(Double.parseDouble(order.getString("amount")) * 100));
        return charge.toJSONString();
    }

    static JSONObject newOrder(Store store, String uid, String cardId, String subject, String amount) {
        JSONObject order = new JSONObject(true);
        order.put("order_id", store.nextId("o"));
        order.put("uid", uid);
        order.put("card_id", cardId);
        order.put("subject", subject);
        order.put("amount", amount);
        order.put("status", UNPAID);
        order.put("create_time", now());
        store.table("orders").add(order);
        return order;
    }

    private static JSONObject ownOrder(Store store, String uid, String orderId) throws Api.ApiException {
        JSONObject order = store.find("orders", "order_id", orderId);
        if (order == null || !uid.equals(order.getString("uid"))) {
            throw new Api.ApiException(Api.NOT_FOUND, "订单不存在");
        }
        return order;
    }

    static void cancelOrder(Store store, String orderId) {
        JSONObject order = store.find("orders", "order_id", orderId);
        if (order != null) {
            order.put("status", PAID.equals(order.getString("status")) ? REFUNDED : CANCELLED);
        }
    }

    static boolean markPaid(Store store, String orderId) {
        JSONObject order = store.find("orders", "order_id", orderId);
        if (order == null || !UNPAID.equals(order.getString("status"))) {
            return false;
        }
        order.put("status", PAID);
        order.put("pay_time", now());
        HealthMemberApi.paid(store, order);
        JSONObject appointment = store.find("appointments", "appointment_id", order.getString("appointment_id"));
        if (appointment != null) {
            appointment.put("payment_status", 1);
        }
        JSONObject stay = store.find("inpatient_stays", "inpatient_no", order.getString("inpatient_no"));
        if (stay != null) {
            stay.put("deposit", String.format(Locale.US, "%.2f", Double.parseDouble(stay.getString("deposit"))
                    + Double.parseDouble(order.getString("amount"))));
            JSONObject record = new JSONObject(true);
            record.put("name", order.getString("subject"));
            record.put("cost", order.getString("amount"));
            record.put("actionDate", order.getString("pay_time").substring(0, 16));
            stay.getJSONArray("deposit_records").add(record);
        }
        JSONObject bill = store.find("bills", "bill_id", order.getString("bill_id"));
        if (bill == null && order.getString("card_id") != null) {
            bill = new JSONObject(true);
            bill.put("bill_id", store.nextId("b"));
            bill.put("card_id", order.getString("card_id"));
            bill.put("type", "0");
            bill.put("title", order.getString("subject"));
            bill.put("money", order.getString("amount"));
            bill.put("time", now());
            store.table("bills").add(bill);
            order.put("bill_id", bill.getString("bill_id"));
        }
        if (bill != null) {
            bill.put("status", PAID);
        }
        return true;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
