/*
 * Declares an interface with no methods, so implementing it requires nothing.
 */
package com.lorleren.earnmi.interfaces;

public interface  IResponse{
}
