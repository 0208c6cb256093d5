/*
 * Package-private abstract parent for these response models; it adds no members.
 */
package com.talrabex.privelor.network.model.response;

import com.talrabex.privelor.network.model.BaseModel;

abstract class BaseResModel extends BaseModel {
}
