package com.health.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Random;

/**
 * Part of the stand-in for the hospital's API server (see StubServer): accounts.
 * Login checks the password; register needs the code last sent to the phone number and refuses
 * a number already registered; a password is reset with the old password or a sent code. They
 * answer the account with a new token.
 */
final class AccountApi {

    private static final Random RANDOM = new Random();

    private AccountApi() {
    }

    static void register(Api.Router router, final Store store) {
        router.user("user/logout", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                store.tokens.remove(request.param("token"));
                return new JSONObject();
            }
        });
        router.open("user/login", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject account = store.find("accounts", "account", request.required("account"));
                if (account == null || !account.getString("password").equals(request.required("password"))) {
                    throw new Api.ApiException(Api.WRONG_PASSWORD, "账号或密码错误");
                }
                return accountInfo(store, account);
            }
        });
        router.open("user/send_code", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                String phone = request.required("account");
                if (!phone.matches("1\\d{10}")) {
                    throw new Api.ApiException(Api.PARAM_MISSING, "手机号格式不正确");
                }
                store.codes.put(phone, String.format("%06d", RANDOM.nextInt(1000000)));
                JSONObject data = new JSONObject();
                data.put("account", phone);
                return data;
            }
        });
        router.open("user/check_code", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                String phone = request.required("account");
                if (store.find("accounts", "account", phone) == null) {
                    throw new Api.ApiException(Api.NOT_FOUND, "该手机号未注册");
                }
                checkCode(store, phone, request.required("authority_code"));
                JSONObject data = new JSONObject();
                data.put("account", phone);
                return data;
            }
        });
        router.open("user/reset_password", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject account = store.find("accounts", "account", request.required("account"));
                if (account == null) {
                    throw new Api.ApiException(Api.NOT_FOUND, "该手机号未注册");
                }
                String password = request.required("password");
                String oldPassword = request.param("old_password");
                if (oldPassword != null) {
                    if (!oldPassword.equals(account.getString("password"))) {
                        throw new Api.ApiException(Api.WRONG_PASSWORD, "原密码错误");
                    }
                } else {
                    checkCode(store, account.getString("account"), request.required("authority_code"));
                    store.codes.remove(account.getString("account"));
                }
                if (password.length() < 6) {
                    throw new Api.ApiException(Api.PARAM_MISSING, "密码至少6位");
                }
                account.put("password", password);
                return accountInfo(store, account);
            }
        });
        router.open("user/register_protocol", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                JSONObject protocol = store.find("protocols", "role_type", request.required("role_type"));
                if (protocol == null) {
                    throw new Api.ApiException(Api.NOT_FOUND, "暂无注册协议");
                }
                return protocol;
            }
        });
        router.open("user/register", new Api.Handler() {
            @Override
            public Object handle(Api.Request request) throws Api.ApiException {
                String phone = request.required("account");
                String password = request.required("password");
                String code = request.required("authority_code");
                if (store.find("accounts", "account", phone) != null) {
                    throw new Api.ApiException(Api.ACCOUNT_EXISTS, "该手机号已注册");
                }
                checkCode(store, phone, code);
                if (password.length() < 6) {
                    throw new Api.ApiException(Api.PARAM_MISSING, "密码至少6位");
                }
                store.codes.remove(phone);
                JSONObject account = new JSONObject();
                account.put("referral", request.param("referral"));
                account.put("uid", store.nextId("u"));
                account.put("account", phone);
                account.put("password", password);
                account.put("name", "");
                account.put("avatar", "");
                store.table("accounts").add(account);
                return accountInfo(store, account);
            }
        });
    }

    private static void checkCode(Store store, String phone, String code) throws Api.ApiException {
        if (code == null || !code.equals(store.codes.get(phone))) {
            throw new Api.ApiException(Api.WRONG_CODE, "验证码错误");
        }
    }

    /** The account as the app stores it after login, with a new token; no password. */
    static JSONObject accountInfo(Store store, JSONObject account) {
        JSONObject info = new JSONObject(true);
        info.put("token", store.newToken(account.getString("uid")));
        info.put("uid", account.getString("uid"));
        info.put("user_guid", account.getString("uid"));
        info.put("account", account.getString("account"));
        info.put("name", account.getString("name"));
        info.put("avatar", account.getString("avatar"));
        return info;
    }
}
