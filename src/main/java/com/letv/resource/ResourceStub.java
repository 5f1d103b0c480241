/*
 * Declares an empty final class with no fields or methods.
 */
package com.letv.resource;

public final class ResourceStub {

}
