package com.peachvalley.utils;

public class UpdateUtil {
}
