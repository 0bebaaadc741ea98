/*
 * An empty Serializable bean; it declares no fields and no methods.
 */
package com.common.theone.https.entity;

import java.io.Serializable;

public class PhoneBean implements Serializable {
}
