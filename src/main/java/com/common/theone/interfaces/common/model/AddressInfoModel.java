/*
 * An empty Serializable bean; it declares no fields and no methods.
 */
package com.common.theone.interfaces.common.model;

import java.io.Serializable;

public class AddressInfoModel implements Serializable {
}
