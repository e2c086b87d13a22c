package com.download.service;

import java.util.List;

public interface SyncCallback {

    void onFailure();

    void onSuccess(List<String> ids);
}
