package com.jalmevel.mxdiningv2.app;

/**
 * A new one is created per SingletonComponentImpl.e call, and it holds only the singleton
 * component.
 */
public final class ServiceComponentBuilder {
  public final SingletonComponentImpl singletonComponent;

  public ServiceComponentBuilder(
      SingletonComponentImpl singletonComponent) {
    this.singletonComponent = singletonComponent;
  }

}
