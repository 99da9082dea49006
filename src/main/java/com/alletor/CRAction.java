/*
 * Generic JsonSocketAction that keeps the event arguments and the class token handed to its
 * constructor. getTypeReference returns that token, and Execute does nothing here.
 */
package com.alletor;

import unnamed.JsonSocketAction;

public class CRAction<T> implements JsonSocketAction {
  protected CREventArgs eventArgs;
  Class<T> typeReference;

  public CRAction(CREventArgs eventArgs, Class<T> clsTypeReference) {
    this.eventArgs = eventArgs;
    this.typeReference = clsTypeReference;
  }

  @Override
  public Class<T> getTypeReference() {
    return typeReference;
  }

  @Override
  public void Execute(YJJsonWebSocket ws, String args, Object sender) {
  }
}
