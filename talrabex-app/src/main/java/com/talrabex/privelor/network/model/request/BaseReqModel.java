/*
 * Package-private base through which request models serialize to JSON via BaseModel.toString.
 */
package com.talrabex.privelor.network.model.request;

import com.talrabex.privelor.network.model.BaseModel;

abstract class BaseReqModel extends BaseModel {
}
