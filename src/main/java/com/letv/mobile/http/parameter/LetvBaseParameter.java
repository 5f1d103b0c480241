/*
 * A String-to-Object map whose subclasses put their request keys in combineParams.
 */
package com.letv.mobile.http.parameter;

import java.util.HashMap;

public abstract class LetvBaseParameter extends HashMap<String, Object> {

	private static final long serialVersionUID = 1L;

	public abstract LetvBaseParameter combineParams();

}
