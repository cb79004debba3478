package com.health.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in for the hospital's API server (see StubServer): outpatient payments, my
 * orders, inpatients (bills of a stay, deposit, records), receipts not printed and drug orders.
 * Every payable thing is an order of PaymentApi ("orders"): it stays unpaid until a test calls
 * StubServer.markPaid; paying through a channel here only hands out the channel's charge, and a
 * card payment only checks its confirm code. Lists show each order's current status.
 * Tables: "outpatient_payments" (payment_id, order_id, card_id, title, department, items),
 * "inpatient_stays" (inpatient_no, uid, card_id, name, in_date, dept, bed, deposit, days of bill
 * items, deposit_records, exams), "receipts" (card_id, lines), "tijian_infos" (hospital_guid, lines),
 * "deliveries" (uid, ...), "drug_orders" (drug_order_id, order_id, uid, prescription_id, delivery_id).
 */
final class PayBillsApi {

    private static final int PAGE_SIZE = 20;

    private PayBillsApi() {
    }

    static void register(Api.Router router, final Store store) {
        registerPayments(router, store);
        registerOrders(router, store);
        registerInpatients(router, store);
        registerDrugOrders(router, store);
    }

    // ---- outpatient payments

    private static void registerPayments(Api.Router router, final Store store) {
        router.user("payment/list", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject card = defaultCard(store, request.uid);
                JSONObject data = new JSONObject(true);
                if (card == null) {
                    data.put("flag", BillApi.UNPATIENT);
                    return data;
                }
                List<JSONObject> payments = store.where("outpatient_payments", "card_id", card.getString("card_id"));
                data.put("flag", payments.isEmpty() ? BillApi.UNRECORD : BillApi.NORMAL);
                boolean v3 = "3".equals(request.param("version"));
                JSONArray array = new JSONArray();
                for (JSONObject payment : page(payments, request.intParam("page", 0), request.intParam("page_size", PAGE_SIZE))) {
                    array.add(v3 ? paymentV3(store, payment) : paymentV2(store, payment));
                }
                data.put("array", array);
                return data;
            }
        });
        router.user("payment/detail", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject payment = store.find("outpatient_payments", "payment_id", request.required("payment_id"));
                JSONObject order = payment == null ? null : ownOrder(store, request.uid, payment.getString("order_id"));
                if (order == null) {
                    throw new Api.ApiException(Api.NOT_FOUND, "缴费记录不存在");
                }
                JSONObject card = store.find("cards", "card_id", payment.getString("card_id"));
                boolean paid = PaymentApi.PAID.equals(order.getString("status"));
                JSONObject data = new JSONObject(true);
                data.put("topTips", keyed("content", paid ? "您已完成缴费" : "请尽快完成缴费", "url", ""));
                data.put("projectBrief", keyed("title", payment.getString("title"), "list", keyValues(
                        "科室", payment.getString("department"), "开单时间", order.getString("create_time"))));
                JSONObject projectDetail = new JSONObject(true);
                projectDetail.put("list", payment.getJSONArray("items"));
                projectDetail.put("totalCost", order.getString("amount"));
                data.put("projectDetail", projectDetail);
                data.put("patient", card == null ? "" : card.getString("name"));
                JSONObject payDetail = new JSONObject(true);
                payDetail.put("typeContent", paid ? "已支付" : "待支付");
                payDetail.put("display", 0);
                payDetail.put("cost", order.getString("amount"));
                payDetail.put("list", keyValues("费用合计", order.getString("amount")));
                data.put("paymentDetail", payDetail);
                data.put("bottomTips", keyed("content", "如有疑问请咨询", "phone", "0543-0000000"));
                if (paid) {
                    data.put("refundButton", keyed("cost", order.getString("amount"), "text", "申请退款",
                            "orderId", order.getString("order_id")));
                } else if (PaymentApi.UNPAID.equals(order.getString("status"))) {
                    data.put("payButton", keyed("cost", order.getString("amount"), "text", "去支付"));
                    data.put("payInfo", keyed("dealSrc", dealSrc(order), "orderId", order.getString("order_id"),
                            "cost", order.getString("amount"), "cardId", order.getString("card_id")));
                }
                return data;
            }
        });
        router.user("payment/prescription_hints", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject order = ownOrder(store, request.uid, request.required("order_id"));
                return keyed("result_txt", PaymentApi.PAID.equals(order.getString("status"))
                        ? "请凭缴费凭证到药房取药" : "请先完成缴费，再到药房取药",
                        "payaction_status", actionStatus(order), "payment_status_text", statusText(order));
            }
        });
        router.user("payment/refund", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject order = ownOrder(store, request.uid, request.required("order_id"));
                JSONObject data = new JSONObject(true);
                if (PaymentApi.PAID.equals(order.getString("status"))) {
                    PaymentApi.cancelOrder(store, order.getString("order_id"));
                    data.put("resultStatus", 0);
                    data.put("result_txt", "退款申请已提交");
                } else {
                    data.put("resultStatus", 1);
                    data.put("result_txt", "该订单未支付，无需退款");
                }
                data.put("payaction_status", actionStatus(order));
                data.put("payment_status_text", statusText(order));
                return data;
            }
        });
        router.user("payment/channels", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject order = unpaidOrder(store, request.uid, request.required("order_id"));
                JSONArray channels = new JSONArray();
                JSONObject card = store.find("cards", "card_id", order.getString("card_id"));
                if (card != null) {
                    channels.add(channel("3", "0", "就诊卡支付", card.getString("card_money")));
                }
                channels.add(channel("alipay", "1", "支付宝", null));
                channels.add(channel("wx", "1", "微信支付", null));
                return keyed("channelList", channels);
            }
        });
        router.user("payment/pay", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject order = unpaidOrder(store, request.uid, request.required("order_id"));
                String channelType = request.required("channel_type");
                JSONObject data = new JSONObject(true);
                if ("0".equals(channelType) || "2".equals(channelType)) {
                    String code = store.codes.get("card:" + order.getString("card_id"));
                    if (code == null || !code.equals(request.param("confirm_code"))) {
                        throw new Api.ApiException(Api.WRONG_CODE, "验证码错误");
                    }
                    return data;
                }
                order.put("channel_id", request.required("channel_id"));
                data.put("charge", PaymentApi.charge(store, order, request.param("channel_id")));
                return data;
            }
        });
        router.user("payment/card_pay", new Api.Handler() {
            /**
             * Pays from the visiting card with the code sent to its phone: result_flag 2 wrong code,
             * 3 no code (expired or used). A right code is used up and the deduction goes to the
             * hospital, which confirms it on its own (here only a test's markPaid): until then the
             * call is refused; a confirmed order answers result_flag 1 with its amount.
             */
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject order = cashierOrder(store, request);
                JSONObject card = AppointmentApi.ownCard(store, request.uid, request.required("card_id"), null);
                if (order.getString("card_id") != null && !order.getString("card_id").equals(card.getString("card_id"))) {
                    throw new Api.ApiException(Api.NOT_ALLOWED, "该订单不能用此卡支付");
                }
                JSONObject data = new JSONObject(true);
                data.put("order_id", order.getString("order_id"));
                String code = store.codes.get("card:" + card.getString("card_id"));
                if (code == null) {
                    data.put("result_flag", "3");
                    return data;
                }
                if (!code.equals(request.required("confirm_code"))) {
                    data.put("result_flag", "2");
                    return data;
                }
                store.codes.remove("card:" + card.getString("card_id"));
                if (PaymentApi.PAID.equals(order.getString("status"))) {
                    data.put("result_flag", "1");
                    data.put("total_fee", order.getString("amount"));
                    return data;
                }
                if (!PaymentApi.UNPAID.equals(order.getString("status"))) {
                    throw new Api.ApiException(Api.DATA_EXPIRED, "订单已失效");
                }
                order.put("channel_id", "card");
                order.put("card_id", card.getString("card_id"));
                throw new Api.ApiException(Api.NOT_ALLOWED, "就诊卡扣费尚未确认，请稍后查看订单状态");
            }
        });
        router.user("card/send_confirm_code", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject card = AppointmentApi.ownCard(store, request.uid, request.required("card_id"), null);
                String code = String.format(java.util.Locale.US, "%06d", new java.util.Random().nextInt(1000000));
                store.codes.put("card:" + card.getString("card_id"), code);
                String phone = card.getString("phone") == null ? "" : card.getString("phone");
                return keyed("tips", "验证码已发送至就诊卡" + card.getString("display_card_no") + "预留的手机号"
                        + (phone.length() < 4 ? "" : "（尾号" + phone.substring(phone.length() - 4) + "）"));
            }
        });
        router.user("payment/out_trade_no", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject order = unpaidOrder(store, request.uid, cashierOrder(store, request).getString("order_id"));
                String outTradeNo = store.nextId("T");
                order.put("out_trade_no", outTradeNo);
                order.put("channel_id", request.param("channel"));
                JSONObject data = new JSONObject(true);
                data.put("partner", "stand-in");
                data.put("seller_id", "stand-in");
                data.put("out_trade_no", outTradeNo);
                data.put("subject", order.getString("subject"));
                data.put("body", order.getString("subject"));
                data.put("total_fee", order.getString("amount"));
                data.put("notify_url", "");
                data.put("payment_type", "1");
                data.put("it_b_pay", "30m");
                return data;
            }
        });
        router.user("payment/third_party_result", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject order = store.find("orders", "out_trade_no", request.required("out_trade_no"));
                if (order == null || !request.uid.equals(order.getString("uid"))) {
                    throw new Api.ApiException(Api.NOT_FOUND, "订单不存在");
                }
                // the app's report is not the channel's confirmation: "2" until the order is paid
                return keyed("result_flag", PaymentApi.PAID.equals(order.getString("status")) ? "0" : "2",
                        "order_id", order.getString("order_id"));
            }
        });
        router.user("payment/result", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject order = ownOrder(store, request.uid, request.required("order_id"));
                JSONObject data = new JSONObject(true);
                if (!PaymentApi.PAID.equals(order.getString("status"))) {
                    data.put("result_flag", "1");
                    data.put("head_text", "支付未完成");
                    data.put("text", "订单尚未支付成功，请重新支付");
                    data.put("kf_text", "客服电话");
                    data.put("kf_telephone", "0543-0000000");
                    return data;
                }
                data.put("result_flag", "0");
                data.put("head_text", "支付成功");
                data.put("head_content", order.getString("subject"));
                data.put("kf_telephone", "0543-0000000");
                JSONArray infoList = keyValues("订单号", order.getString("order_id"), "金额", order.getString("amount"),
                        "支付时间", order.getString("pay_time"));
                if ("2".equals(request.param("version"))) {
                    JSONObject newVersion = new JSONObject(true);
                    newVersion.put("result_flag", "0");
                    newVersion.put("titleText", "支付成功");
                    newVersion.put("successTips", order.getString("subject") + " 支付成功");
                    newVersion.put("appendInfo", infoList);
                    JSONArray contentList = new JSONArray();
                    for (int i = 0; i < infoList.size(); i++) {
                        JSONObject line = infoList.getJSONObject(i);
                        contentList.add(keyed("content", line.getString("key") + "：" + line.getString("value")));
                    }
                    newVersion.put("contentList", contentList);
                    newVersion.put("servicePhoneTips", "客服电话：");
                    newVersion.put("serviceNumber", "0543-0000000");
                    if (order.getString("appointment_id") != null) {
                        // 0: the button opens the appointment list
                        newVersion.put("buttonText", "查看我的预约");
                        newVersion.put("buttonFunction", "0");
                    }
                    data.put("newVersion", newVersion);
                } else {
                    JSONArray sections = new JSONArray();
                    sections.add(keyed("section_head", "订单信息", "info_list", infoList, "newList", infoList));
                    data.put("section", sections);
                    data.put("action", new JSONArray());
                }
                return data;
            }
        });
    }

    private static JSONObject paymentV2(Store store, JSONObject payment) {
        JSONObject order = store.find("orders", "order_id", payment.getString("order_id"));
        JSONObject row = new JSONObject(true);
        row.put("order_id", order.getString("order_id"));
        row.put("deal_src", dealSrc(order));
        row.put("cost", order.getString("amount"));
        row.put("card_id", order.getString("card_id"));
        row.put("payaction_status", actionStatus(order));
        row.put("payment_status_text", statusText(order));
        JSONArray details = new JSONArray();
        details.add("项目:" + payment.getString("title"));
        details.add("科室:" + payment.getString("department"));
        details.add("金额:" + order.getString("amount"));
        row.put("detail_array", details);
        if (PaymentApi.PAID.equals(order.getString("status"))) {
            row.put("payment_text", "查看缴费凭证");
            JSONObject action = new JSONObject(true);
            action.put("receipt", order.getString("order_id"));
            action.put("detail_array", details);
            row.put("action", action);
        }
        return row;
    }

    private static JSONObject paymentV3(Store store, JSONObject payment) {
        JSONObject order = store.find("orders", "order_id", payment.getString("order_id"));
        boolean paid = PaymentApi.PAID.equals(order.getString("status"));
        JSONObject row = new JSONObject(true);
        row.put("payment_id", payment.getString("payment_id"));
        row.put("order_id", order.getString("order_id"));
        row.put("deal_src", dealSrc(order));
        row.put("cost", order.getString("amount"));
        row.put("card_id", order.getString("card_id"));
        row.put("payment_status", paid ? 1 : PaymentApi.REFUNDED.equals(order.getString("status")) ? 5 : 0);
        row.put("payment_status_text", statusText(order));
        row.put("payment_type_title", payment.getString("title"));
        JSONArray projects = new JSONArray();
        projects.add(keyed("payment_id", payment.getString("payment_id"), "detail_list", payment.getJSONArray("items")));
        row.put("project_array", projects);
        row.put("detail_array", keyValues("科室", payment.getString("department"), "开单时间", order.getString("create_time")));
        row.put("payment_text_title", paid ? "已交费用" : "应交费用");
        row.put("payment_text", order.getString("amount"));
        row.put("display", paid ? 2 : 1);
        row.put("payCostTextTitle", paid ? "实付金额" : "应付金额");
        row.put("payCost", order.getString("amount"));
        return row;
    }

    // ---- my orders (consultations)

    private static void registerOrders(Api.Router router, final Store store) {
        router.user("order/confirmation_bill", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject doctor = store.find("doctors", "doctor_guid", request.required("doctor_guid"));
                if (doctor == null) {
                    throw new Api.ApiException(Api.NOT_FOUND, "医生不存在");
                }
                JSONObject account = store.find("accounts", "uid", request.uid);
                JSONObject data = new JSONObject(true);
                data.put("avatar", "");
                data.put("doctor_name", doctor.getString("doctor_name"));
                data.put("department_name", doctor.getString("department_name"));
                data.put("consult_fee", doctor.getString("consult_fee"));
                data.put("consult_fee_desc", doctor.getString("consult_fee") + "元/次");
                data.put("patient_mobile", account == null ? "" : account.getString("account"));
                data.put("payment_desc", "支付后医生将尽快与您联系");
                JSONArray channels = new JSONArray();
                channels.add(channel("alipay", "1", "支付宝", null));
                channels.add(channel("wx", "1", "微信支付", null));
                data.put("channel_list", channels);
                return data;
            }
        });
        router.user("order/my_list", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                List<JSONObject> orders = new ArrayList<>();
                for (JSONObject order : store.where("orders", "uid", request.uid)) {
                    if (order.getString("consult_type") != null) {
                        orders.add(order);
                    }
                }
                JSONArray infoList = new JSONArray();
                int page = Math.max(1, request.intParam("page", 1));
                for (JSONObject order : page(orders, page - 1, request.intParam("page_size", PAGE_SIZE))) {
                    infoList.add(orderInfo(store, order));
                }
                JSONObject data = new JSONObject(true);
                data.put("infoList", infoList);
                data.put("nullPageInfo", keyed("title", "暂无订单", "content", "您还没有咨询订单", "url", ""));
                return data;
            }
        });
        router.user("order/my_detail", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject order = ownOrder(store, request.uid, request.required("order_id"));
                JSONObject doctor = store.find("doctors", "doctor_guid", order.getString("doctor_guid"));
                JSONObject account = store.find("accounts", "uid", request.uid);
                JSONObject showInfo = new JSONObject(true);
                showInfo.put("orderInfo", keyValues("订单号", order.getString("order_id"), "订单状态", statusText(order),
                        "金额", order.getString("amount"), "下单时间", order.getString("create_time")));
                showInfo.put("patientInfo", keyValues("姓名", account == null ? "" : account.getString("name"),
                        "医生", doctor == null ? "" : doctor.getString("doctor_name")));
                showInfo.put("conditionInfo", keyed("key", "病情描述", "value", order.getString("description")));
                JSONArray pictures = new JSONArray();
                JSONArray images = order.getString("images") == null ? null : JSONArray.parseArray(order.getString("images"));
                for (int i = 0; images != null && i < images.size(); i++) {
                    pictures.add(keyed("url", images.getString(i)));
                }
                showInfo.put("pictures", pictures);
                JSONObject data = new JSONObject(true);
                data.put("title", order.getString("subject"));
                data.put("doctorGuid", order.getString("doctor_guid"));
                data.put("status", keyed("code", order.getString("status")));
                data.put("showInfo", showInfo);
                JSONArray channels = new JSONArray();
                channels.add(channel("alipay", "1", "支付宝", null));
                channels.add(channel("wx", "1", "微信支付", null));
                data.put("channel_list", channels);
                return data;
            }
        });
        router.user("order/cancel", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject order = ownOrder(store, request.uid, request.required("order_id"));
                if (!PaymentApi.UNPAID.equals(order.getString("status"))) {
                    throw new Api.ApiException(Api.NOT_ALLOWED, "该订单不能取消");
                }
                PaymentApi.cancelOrder(store, order.getString("order_id"));
                return new JSONObject();
            }
        });
        router.user("receipt/not_printed", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject card = request.param("health_card_id") != null
                        ? AppointmentApi.ownCard(store, request.uid, null, request.param("health_card_id"))
                        : request.param("person_id") != null ? personCard(store, request.uid, request.param("person_id"))
                        : defaultCard(store, request.uid);
                JSONObject data = new JSONObject(true);
                JSONArray array = new JSONArray();
                if (card != null) {
                    data.put("name", card.getString("name"));
                    data.put("prompt", "以下收据尚未打印，可到自助机打印");
                    List<JSONObject> receipts = store.where("receipts", "card_id", card.getString("card_id"));
                    int page = Math.max(1, request.intParam("page", 1));
                    for (JSONObject receipt : page(receipts, page - 1, request.intParam("page_size", PAGE_SIZE))) {
                        array.add(keyed("item", receipt.getJSONArray("lines")));
                    }
                }
                data.put("array", array);
                return data;
            }
        });
    }

    private static JSONObject orderInfo(Store store, JSONObject order) {
        JSONObject doctor = store.find("doctors", "doctor_guid", order.getString("doctor_guid"));
        JSONObject info = new JSONObject(true);
        info.put("type", Integer.parseInt(order.getString("consult_type")));
        // The list's codes: 0 unpaid and 2 under way offer 取消订单; 1 paid, 3 cancelled, 4 refunded are closed.
        String status = order.getString("status");
        info.put("status", PaymentApi.CANCELLED.equals(status) ? 3 : PaymentApi.REFUNDED.equals(status) ? 4 : Integer.parseInt(status));
        info.put("statusText", statusText(order));
        info.put("orderId", order.getString("order_id"));
        info.put("doctorGuid", order.getString("doctor_guid"));
        info.put("doctorName", doctor == null ? "" : doctor.getString("doctor_name"));
        info.put("departmentName", doctor == null ? "" : doctor.getString("department_name"));
        info.put("orderTime", order.getString("create_time"));
        info.put("cost", order.getString("amount"));
        info.put("patientTelephone", order.getString("telephone"));
        return info;
    }

    // ---- inpatients

    private static void registerInpatients(Api.Router router, final Store store) {
        router.user("card/default", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject card = defaultCard(store, request.uid);
                if (card == null) {
                    throw new Api.ApiException(Api.NOT_FOUND, "您还没有添加就诊卡");
                }
                return DoctorsApi.cardInfo(card);
            }
        });
        router.user("inpatient/bill", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject stay = stay(store, request);
                JSONArray days = stay.getJSONArray("days");
                String billDate = request.param("bill_date");
                JSONObject day = null;
                for (int i = 0; i < days.size(); i++) {
                    if (billDate == null || billDate.equals(days.getJSONObject(i).getString("date"))) {
                        day = days.getJSONObject(i);
                    }
                }
                if (day == null) {
                    throw new Api.ApiException(Api.NOT_FOUND, "该日没有费用记录");
                }
                JSONArray dates = new JSONArray();
                double total = 0;
                for (int i = 0; i < days.size(); i++) {
                    dates.add(days.getJSONObject(i).getString("date"));
                    total += sum(days.getJSONObject(i).getJSONArray("items"));
                }
                List<JSONObject> items = day.getJSONArray("items").toJavaList(JSONObject.class);
                JSONObject data = new JSONObject(true);
                data.put("name", stay.getString("name"));
                data.put("inPatientNo", stay.getString("inpatient_no"));
                data.put("inPatientDate", stay.getString("in_date"));
                data.put("billDate", day.getString("date"));
                data.put("footerMsg", "以上为当日全部费用");
                data.put("showButton", "1");
                data.put("prompt", false);
                data.put("availableDateArray", dates);
                data.put("billArray", page(items, request.intParam("page", 0), request.intParam("page_size", PAGE_SIZE)));
                data.put("config_info", keyValues("预交金", stay.getString("deposit"),
                        "当日费用", money(sum(day.getJSONArray("items"))), "累计费用", money(total)));
                return data;
            }
        });
        router.user("inpatient/basic_info", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject stay = stay(store, request);
                JSONArray array = new JSONArray();
                array.add("姓名:" + stay.getString("name"));
                array.add("住院号:" + stay.getString("inpatient_no"));
                array.add("科室:" + stay.getString("dept"));
                array.add("床位:" + stay.getString("bed"));
                array.add("入院日期:" + stay.getString("in_date"));
                return keyed("array", array);
            }
        });
        router.user("inpatient/bill_item", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                String code = request.required("bill_id");
                for (JSONObject stay : store.where("inpatient_stays", "uid", request.uid)) {
                    JSONArray days = stay.getJSONArray("days");
                    for (int i = 0; i < days.size(); i++) {
                        for (JSONObject item : days.getJSONObject(i).getJSONArray("items").toJavaList(JSONObject.class)) {
                            if (code.equals(item.getString("itemCode"))) {
                                JSONArray array = new JSONArray();
                                array.add("项目:" + item.getString("itemName"));
                                array.add("日期:" + days.getJSONObject(i).getString("date"));
                                array.add("数量:" + item.getString("itemNum"));
                                array.add("金额:" + item.getString("itemValue"));
                                return keyed("array", array);
                            }
                        }
                    }
                }
                throw new Api.ApiException(Api.NOT_FOUND, "费用明细不存在");
            }
        });
        router.user("inpatient/records", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONArray array = new JSONArray();
                for (JSONObject stay : patientStays(store, request)) {
                    JSONObject record = new JSONObject(true);
                    record.put("inPatientNo", stay.getString("inpatient_no"));
                    record.put("inPatientDate", stay.getString("in_date"));
                    record.put("infoArray", keyValues("住院号", stay.getString("inpatient_no"),
                            "科室", stay.getString("dept"), "入院日期", stay.getString("in_date")));
                    array.add(record);
                }
                return keyed("array", array);
            }
        });
        router.user("inpatient/bill_list", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONArray array = new JSONArray();
                List<JSONObject> stays = patientStays(store, request);
                for (JSONObject stay : page(stays, request.intParam("page", 0), request.intParam("page_size", PAGE_SIZE))) {
                    JSONObject item = new JSONObject(true);
                    item.put("searchNo", stay.getString("inpatient_no"));
                    item.put("inPatientNo", stay.getString("inpatient_no"));
                    item.put("patientName", stay.getString("name"));
                    item.put("datas", keyValues("科室", stay.getString("dept"), "入院日期", stay.getString("in_date")));
                    array.add(item);
                }
                return keyed("array", array);
            }
        });
        router.user("inpatient/bill_v2", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject stay = ownStay(store, request.uid, request.required("inpatient_no"));
                JSONArray rows = new JSONArray();
                JSONArray days = stay.getJSONArray("days");
                for (int i = 0; i < days.size(); i++) {
                    rows.add(keyed("date", days.getJSONObject(i).getString("date")));
                    rows.addAll(days.getJSONObject(i).getJSONArray("items"));
                }
                rows.add(keyed("footer", "以上为本次住院全部费用"));
                return keyed("array", rows);
            }
        });
        router.user("inpatient/info", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject stay = ownStay(store, request.uid, request.required("inpatient_no"));
                JSONArray list = new JSONArray();
                String[] names = {"住院报告", "住院费用", "预交金"};
                for (int i = 0; i < names.length; i++) {
                    list.add(keyed("id", String.valueOf(i + 1), "name", names[i], "inPatientNo", stay.getString("inpatient_no")));
                }
                return keyed("list", list);
            }
        });
        router.user("inpatient/state", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                List<JSONObject> stays = patientStays(store, request);
                if (stays.isEmpty()) {
                    return keyed("state", "0", "prompt", "未查询到住院记录，出院后方可填写问卷");
                }
                return keyed("state", "1", "card_id", stays.get(0).getString("card_id"));
            }
        });
        router.user("inpatient/exam_info", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                // one row per field as the result screen lists them: the patient, then each exam and its place
                JSONObject stay = stay(store, request);
                JSONObject data = keyed("姓名", stay.getString("name"), "住院号", stay.getString("inpatient_no"));
                for (JSONObject exam : stay.getJSONArray("exams").toJavaList(JSONObject.class)) {
                    data.put(exam.getString("name"), exam.getString("place"));
                }
                return data;
            }
        });
        router.user("inpatient/deposit", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject stay;
                try {
                    stay = stay(store, request);
                } catch (Api.ApiException e) {
                    return keyed("flag", "3");
                }
                JSONObject data = new JSONObject(true);
                data.put("flag", "1");
                data.put("name", stay.getString("name"));
                data.put("card_id", stay.getString("card_id"));
                data.put("patientIdFromHIS", stay.getString("inpatient_no"));
                data.put("desc", "预交金余额不足时请及时缴纳");
                JSONArray personLines = new JSONArray();
                personLines.add("住院号:" + stay.getString("inpatient_no"));
                personLines.add("科室:" + stay.getString("dept"));
                personLines.add("床位:" + stay.getString("bed"));
                data.put("personInfo", keyed("title", "住院信息", "content", personLines));
                JSONArray depositLines = new JSONArray();
                depositLines.add("已交预交金:" + stay.getString("deposit"));
                double spent = 0;
                JSONArray days = stay.getJSONArray("days");
                for (int i = 0; i < days.size(); i++) {
                    spent += sum(days.getJSONObject(i).getJSONArray("items"));
                }
                depositLines.add("已用金额:" + money(spent));
                depositLines.add("余额:" + money(Double.parseDouble(stay.getString("deposit")) - spent));
                JSONArray array = new JSONArray();
                array.add(keyed("title", "预交金信息", "content", depositLines));
                data.put("array", array);
                data.put("hide_pay_button", 0);
                return data;
            }
        });
        router.user("inpatient/deposit_records", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                String no = request.param("inpatient_no") != null ? request.param("inpatient_no")
                        : request.required("patient_id_from_his");
                return keyed("records", ownStay(store, request.uid, no).getJSONArray("deposit_records"));
            }
        });
        router.user("inpatient/deposit_order", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject card = AppointmentApi.ownCard(store, request.uid, request.required("card_id"), null);
                String amount = request.required("amount");
                double value;
                try {
                    value = Double.parseDouble(amount);
                } catch (NumberFormatException e) {
                    throw new Api.ApiException(Api.PARAM_MISSING, "金额格式错误");
                }
                if (value <= 0) {
                    throw new Api.ApiException(Api.PARAM_MISSING, "金额必须大于0");
                }
                JSONObject stay = stay(store, request);
                JSONObject order = PaymentApi.newOrder(store, request.uid, card.getString("card_id"), "住院预交金",
                        money(value));
                order.put("deal_src", "pay_deposit");
                order.put("inpatient_no", stay.getString("inpatient_no"));
                return orderOf(order);
            }
        });
        router.open("hospital/tijian_info", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject info = store.find("tijian_infos", "hospital_guid", request.required("hospital_guid"));
                return keyed("array", info == null ? new JSONArray() : info.getJSONArray("lines"));
            }
        });
    }

    // ---- drug orders

    private static void registerDrugOrders(Api.Router router, final Store store) {
        router.user("delivery/info", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) {
                JSONObject delivery = store.find("deliveries", "uid", request.uid);
                return delivery == null ? new JSONObject() : delivery;
            }
        });
        router.user("delivery/save", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject delivery = store.find("deliveries", "uid", request.uid);
                if (delivery == null) {
                    delivery = new JSONObject(true);
                    delivery.put("deliveryId", store.nextId("dl"));
                    delivery.put("uid", request.uid);
                    store.table("deliveries").add(delivery);
                }
                delivery.put("receiverName", request.required("receiver_name"));
                delivery.put("receiverMobile", request.required("receiver_mobile"));
                delivery.put("receiverAddress", request.required("receiver_address"));
                return delivery;
            }
        });
        router.user("drug/order_create", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject prescription = store.find("prescriptions", "prescriptionId", request.required("prescription_id"));
                if (prescription == null || !request.uid.equals(prescription.getString("uid"))) {
                    throw new Api.ApiException(Api.NOT_FOUND, "处方不存在");
                }
                JSONObject delivery = store.find("deliveries", "deliveryId", request.required("delivery_id"));
                if (delivery == null || !request.uid.equals(delivery.getString("uid"))) {
                    throw new Api.ApiException(Api.PARAM_MISSING, "请填写收货信息");
                }
                JSONObject card = defaultCard(store, request.uid);
                JSONObject order = PaymentApi.newOrder(store, request.uid, card == null ? null : card.getString("card_id"),
                        "药品订单", prescription.getString("totalCost"));
                order.put("deal_src", "drug_order_v2");
                JSONObject drugOrder = new JSONObject(true);
                drugOrder.put("drug_order_id", store.nextId("do"));
                drugOrder.put("order_id", order.getString("order_id"));
                drugOrder.put("uid", request.uid);
                drugOrder.put("prescription_id", prescription.getString("prescriptionId"));
                drugOrder.put("delivery_id", delivery.getString("deliveryId"));
                store.table("drug_orders").add(drugOrder);
                JSONArray channels = new JSONArray();
                channels.add(channel("alipay", "1", "支付宝", null));
                channels.add(channel("wx", "1", "微信支付", null));
                return keyed("order_id", order.getString("order_id"), "channel_list", channels);
            }
        });
        router.user("drug/orders", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                boolean toPay = "1".equals(request.required("type"));
                JSONObject data = drugOrders(store, request.uid, toPay, request);
                data.put("pay_for_others", 1);
                return data;
            }
        });
        router.user("drug/order_list", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                List<JSONObject> rows = store.where("drug_orders", "uid", request.uid);
                JSONArray array = new JSONArray();
                int page = Math.max(1, request.intParam("page", 1));
                for (JSONObject drugOrder : page(rows, page - 1, request.intParam("page_size", PAGE_SIZE))) {
                    JSONObject order = store.find("orders", "order_id", drugOrder.getString("order_id"));
                    JSONObject row = new JSONObject(true);
                    row.put("orderId", drugOrder.getString("drug_order_id"));
                    row.put("prescriptionId", drugOrder.getString("prescription_id"));
                    row.put("doctorName", "");
                    row.put("totalMoney", order.getString("amount"));
                    row.put("createTime", order.getString("create_time"));
                    row.put("status", statusText(order));
                    array.add(row);
                }
                return keyed("array", array);
            }
        });
        router.user("drug/search_orders", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject card = store.find("cards", "phone", request.required("mobile"));
                if (card == null) {
                    return keyed("hasPatient", 0);
                }
                JSONObject data = drugOrders(store, card.getString("uid"), true, request);
                data.put("hasPatient", 1);
                data.put("mobile", card.getString("phone"));
                data.put("patientName", card.getString("name"));
                return data;
            }
        });
        router.user("drug/order_detail", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject drugOrder = store.find("drug_orders", "drug_order_id", request.required("order_id"));
                JSONObject order = drugOrder == null ? null : store.find("orders", "order_id", drugOrder.getString("order_id"));
                if (order == null) {
                    throw new Api.ApiException(Api.NOT_FOUND, "订单不存在");
                }
                JSONObject prescription = store.find("prescriptions", "prescriptionId", drugOrder.getString("prescription_id"));
                JSONObject delivery = store.find("deliveries", "deliveryId", drugOrder.getString("delivery_id"));
                JSONObject data = new JSONObject(true);
                data.put("mobile", "0543-0000000");
                data.put("basic_info", keyValues("订单号", drugOrder.getString("drug_order_id"), "订单状态", statusText(order),
                        "收货人", delivery == null ? "" : delivery.getString("receiverName"),
                        "收货地址", delivery == null ? "" : delivery.getString("receiverAddress")));
                data.put("drugs", prescription.getJSONArray("medicine"));
                data.put("cost_info", keyValues("药品费用", prescription.getString("totalCost"), "配送费", "0.00"));
                data.put("total_info", keyed("key", "合计", "value", order.getString("amount")));
                boolean unpaid = PaymentApi.UNPAID.equals(order.getString("status"));
                data.put("show_payment", unpaid ? 1 : 0);
                data.put("orderInfo", orderOf(order));
                return data;
            }
        });
    }

    private static JSONObject drugOrders(Store store, String uid, boolean toPay, Api.Request request)
            throws Api.ApiException {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject drugOrder : store.where("drug_orders", "uid", uid)) {
            JSONObject order = store.find("orders", "order_id", drugOrder.getString("order_id"));
            if (order != null && toPay == PaymentApi.UNPAID.equals(order.getString("status"))) {
                rows.add(drugOrder);
            }
        }
        JSONArray array = new JSONArray();
        int page = Math.max(1, request.intParam("page", 1));
        for (JSONObject drugOrder : page(rows, page - 1, request.intParam("page_size", PAGE_SIZE))) {
            JSONObject order = store.find("orders", "order_id", drugOrder.getString("order_id"));
            JSONObject prescription = store.find("prescriptions", "prescriptionId", drugOrder.getString("prescription_id"));
            JSONArray drugs = new JSONArray();
            for (JSONObject drug : prescription.getJSONArray("medicine").toJavaList(JSONObject.class)) {
                drugs.add(keyed("drugInfo", drug.getString("name") + " × " + drug.getString("number") + drug.getString("unit")));
            }
            JSONObject row = new JSONObject(true);
            row.put("orderId", drugOrder.getString("drug_order_id"));
            row.put("drugList", drugs);
            row.put("priceText", "合计");
            row.put("price", order.getString("amount"));
            row.put("time", order.getString("create_time"));
            row.put("statusText", statusText(order));
            row.put("showPayment", PaymentApi.UNPAID.equals(order.getString("status")) ? 1 : 0);
            row.put("orderInfo", orderOf(order));
            array.add(row);
        }
        return keyed("array", array);
    }

    // ---- helpers

    private static JSONObject defaultCard(Store store, String uid) {
        List<JSONObject> cards = store.where("cards", "uid", uid);
        for (JSONObject card : cards) {
            if (card.getIntValue("is_default") == 1) {
                return card;
            }
        }
        return cards.isEmpty() ? null : cards.get(0);
    }

    private static JSONObject ownOrder(Store store, String uid, String orderId) throws Api.ApiException {
        JSONObject order = store.find("orders", "order_id", orderId);
        if (order == null || !uid.equals(order.getString("uid"))) {
            throw new Api.ApiException(Api.NOT_FOUND, "订单不存在");
        }
        return order;
    }

    /**
     * The order the cashier pays (payment_id). For a same-day registration (type "1") the cashier
     * names the schedule instead: its place is taken for the card (card_id) with an unpaid order,
     * or the card's pending registration on it is paid.
     */
    private static JSONObject cashierOrder(Store store, Api.Request request) throws Api.ApiException {
        String paymentId = request.required("payment_id");
        if (!"1".equals(request.param("type")) || store.find("schedules", "info_id", paymentId) == null) {
            return ownOrder(store, request.uid, paymentId);
        }
        String cardId = request.required("card_id");
        for (JSONObject a : store.where("appointments", "info_id", paymentId)) {
            if (cardId.equals(a.getString("card_id")) && AppointmentApi.PENDING.equals(a.getString("status"))) {
                return ownOrder(store, request.uid, a.getString("order_id"));
            }
        }
        JSONObject appointment = AppointmentApi.register(store, request.uid, paymentId, cardId, null);
        return ownOrder(store, request.uid, appointment.getString("order_id"));
    }

    private static JSONObject unpaidOrder(Store store, String uid, String orderId) throws Api.ApiException {
        JSONObject order = ownOrder(store, uid, orderId);
        if (PaymentApi.PAID.equals(order.getString("status"))) {
            throw new Api.ApiException(Api.NOT_ALLOWED, "订单已支付");
        }
        if (!PaymentApi.UNPAID.equals(order.getString("status"))) {
            throw new Api.ApiException(Api.DATA_EXPIRED, "订单已失效");
        }
        return order;
    }

    /** The stay the call names by inpatient number, else the stay of the named or default card. */
    private static JSONObject stay(Store store, Api.Request request) throws Api.ApiException {
        if (request.param("inpatient_no") != null) {
            return ownStay(store, request.uid, request.param("inpatient_no"));
        }
        JSONObject card = request.param("card_id") != null || request.param("health_card_id") != null
                ? AppointmentApi.ownCard(store, request.uid, request.param("card_id"), request.param("health_card_id"))
                : request.param("person_id") != null ? personCard(store, request.uid, request.param("person_id"))
                : defaultCard(store, request.uid);
        List<JSONObject> stays = card == null ? new ArrayList<JSONObject>()
                : store.where("inpatient_stays", "card_id", card.getString("card_id"));
        if (stays.isEmpty()) {
            throw new Api.ApiException(Api.NOT_FOUND, "未查询到住院记录");
        }
        return stays.get(stays.size() - 1);
    }

    /**
     * The user's stays; only those of the named card (card_id, health_card_id) or patient
     * (person_id) when the call names one.
     */
    private static List<JSONObject> patientStays(Store store, Api.Request request) {
        List<JSONObject> stays = new ArrayList<>();
        for (JSONObject stay : store.where("inpatient_stays", "uid", request.uid)) {
            JSONObject card = store.find("cards", "card_id", stay.getString("card_id"));
            if ((request.param("card_id") == null || request.param("card_id").equals(stay.getString("card_id")))
                    && (request.param("health_card_id") == null || card != null
                    && request.param("health_card_id").equals(card.getString("health_card_id")))
                    && (request.param("person_id") == null || card != null
                    && request.param("person_id").equals(DoctorsApi.cardInfo(card).getString("person_id")))) {
                stays.add(stay);
            }
        }
        return stays;
    }

    /** The card of the user's patient (person_id) that has a stay, else the patient's first card. */
    private static JSONObject personCard(Store store, String uid, String personId) {
        JSONObject found = null;
        for (JSONObject card : store.where("cards", "uid", uid)) {
            if (personId.equals(DoctorsApi.cardInfo(card).getString("person_id"))
                    && (found == null || !store.where("inpatient_stays", "card_id", card.getString("card_id")).isEmpty())) {
                found = card;
            }
        }
        return found;
    }

    private static JSONObject ownStay(Store store, String uid, String inPatientNo) throws Api.ApiException {
        JSONObject stay = store.find("inpatient_stays", "inpatient_no", inPatientNo);
        if (stay == null || !uid.equals(stay.getString("uid"))) {
            throw new Api.ApiException(Api.NOT_FOUND, "未查询到住院记录");
        }
        return stay;
    }

    private static String dealSrc(JSONObject order) {
        return order.getString("deal_src") == null ? "registration" : order.getString("deal_src");
    }

    /** 0: can be paid; 1: paid, its voucher can be shown; 3: closed. */
    private static int actionStatus(JSONObject order) {
        String status = order.getString("status");
        return PaymentApi.UNPAID.equals(status) ? 0 : PaymentApi.PAID.equals(status) ? 1 : 3;
    }

    private static String statusText(JSONObject order) {
        String status = order.getString("status");
        if (PaymentApi.UNPAID.equals(status)) {
            return "待支付";
        } else if (PaymentApi.PAID.equals(status)) {
            return "已支付";
        } else if (PaymentApi.REFUNDED.equals(status)) {
            return "已退款";
        }
        return "已取消";
    }

    private static JSONObject orderOf(JSONObject order) {
        return keyed("order_id", order.getString("order_id"), "deal_src", dealSrc(order),
                "cost", order.getString("amount"), "card_id", order.getString("card_id"));
    }

    private static JSONObject channel(String id, String type, String name, String money) {
        JSONObject channel = keyed("channelId", id, "channelType", type, "name", name, "channelName", name);
        if (money != null) {
            channel.put("money", money);
        }
        return channel;
    }

    private static <T> List<T> page(List<T> rows, int pageIndex, int pageSize) {
        List<T> page = new ArrayList<>();
        for (int i = pageIndex * pageSize; i >= 0 && i < rows.size() && i < (pageIndex + 1) * pageSize; i++) {
            page.add(rows.get(i));
        }
        return page;
    }

    private static double sum(JSONArray items) {
        double sum = 0;
        for (int i = 0; items != null && i < items.size(); i++) {
            sum += Double.parseDouble(items.getJSONObject(i).getString("itemValue"));
        }
        return sum;
    }

    private static String money(double value) {
        return String.format(java.util.Locale.US, "%.2f", value);
    }

    private static JSONObject keyed(Object... keyValues) {
        JSONObject object = new JSONObject(true);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            object.put((String) keyValues[i], keyValues[i + 1]);
        }
        return object;
    }

    private static JSONArray keyValues(String... keyValues) {
        JSONArray array = new JSONArray();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            array.add(keyed("key", keyValues[i], "value", keyValues[i + 1]));
        }
        return array;
    }
}
