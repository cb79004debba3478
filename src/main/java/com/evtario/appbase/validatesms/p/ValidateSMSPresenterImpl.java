package com.evtario.appbase.validatesms.p;

public class ValidateSMSPresenterImpl {
}
