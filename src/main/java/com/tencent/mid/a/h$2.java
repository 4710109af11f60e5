/*
 * Callback tied to its h owner that logs the outcome of a checkServer call through h.a(owner). It
 * logs the code and message on failure and the raw result on success.
 */
package com.tencent.mid.a;

import com.tencent.mid.api.MidCallback;

class h$2
  implements MidCallback
{
  final h owner;
  
  h$2(h owner)
  {
    this.owner = owner;
  }
  
  public void onFail(int errCode, String msg)
  {
    h.a(this.owner).b("checkServer failed, errCode:" + errCode + ",msg:" + msg);
  }
  
  public void onSuccess(Object result)
  {
    h.a(this.owner).b("checkServer success:" + result);
  }
}
