// Stand-in for the security guard's data-collection component.
package com.taobao.wireless.security.sdk.datacollection;

public interface IDataCollectionComponent {
    void setNick(String nick);
}
