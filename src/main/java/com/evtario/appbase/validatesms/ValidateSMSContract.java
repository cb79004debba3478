package com.evtario.appbase.validatesms;

public interface ValidateSMSContract {
}
