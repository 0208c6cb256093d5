/*
 * Wraps a single success flag under data.
 */
package id.co.privelor.api.model.response;

import id.co.privelor.api.model.BaseModel;

public class SuccessResponse extends BaseModel {
    private final ResponseData data;

    public SuccessResponse(ResponseData data) {
        this.data = data;
    }

    public ResponseData getData() {
        return data;
    }

    public static class ResponseData {
        private boolean success;

        /**
         * Private, so only code inside SuccessResponse can call it; other code can only read a
         * ResponseData from an existing response.
         */
        private ResponseData(boolean success) {
            this.success = success;
        }

        public boolean isSuccess() {
            return success;
        }
    }
}
