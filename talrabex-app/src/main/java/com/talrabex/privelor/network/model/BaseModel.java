package com.talrabex.privelor.network.model;

import com.google.gson.Gson;

public abstract class BaseModel {
    /**
     * Serializes this model to a JSON string with Gson.
     *
     * @return Json string of this model
     */
    @Override
    public String toString() {
        // Field names serialize as written, so snake_case fields match the request JSON keys.
        return new Gson().toJson(this);
    }
}
