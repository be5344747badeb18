/*
 * Carries one crash upload: annotated fields supply the URL, headers and body of the HTTP request.
 * The constructor fills the app, product, resource and client ids from the shared options.
 * fillFromEvent copies the per-event headers out of an EventBody, and setToken adds the access
 * token once a token arrives, so the callers in this package run them in that order.
 */
package crash.upload;

import com.huawei.agconnect.AGConnectOptions;
import com.huawei.agconnect.crash.internal.bean.DeviceInfo;
import com.huawei.agconnect.crash.internal.bean.EventBody;
import com.huawei.agconnect.https.annotation.Body;
import com.huawei.agconnect.https.annotation.Header;
import com.huawei.agconnect.https.annotation.Url;

import core.ConnectInstance;

public class CrashReportRequest
{
	@Url
	private String url = "https://localhost/v1/crashlogs";
	@Header("sdkVersion")
	private String sdkVersion = "1.6.2.300";
	@Header("sdkPlatform")
	private String sdkPlatform = "Android";
	@Header("App-Id")
	private String appId;
	@Header("Request-Id")
	private String requestId;
	@Header("Sdk-Ver")
	private String sdkVer;
	@Header("Sdk-Name")
	private String sdkName;
	@Header("Device-Type")
	private String deviceType;
	@Header("App-Ver")
	private String appVer;
	@Header("x-hasdk-token")
	private String token;
	@Header("x-hasdk-resourceid")
	private String resourceId;
	@Header("x-hasdk-clientid")
	private String clientId;
	@Header("x-hasdk-productid")
	private String productId;
	@Body
	private EventBody eventBody;

	public CrashReportRequest()
	{
		AGConnectOptions options = ConnectInstance.getInstance().getOptions();
		this.appId = options.b("client/app_id");
		this.productId = options.b("client/product_id");
		this.resourceId = options.b("service/analytics/resource_id");
		this.clientId = options.b("client/client_id");
		this.sdkName = "agconnect-crash";
	}

	/**
	 * The body, its header, its event and that event's device info must all be non-null, or a
	 * NullPointerException is thrown.
	 */
	public void fillFromEvent(EventBody eventBody)
	{
		this.eventBody = eventBody;
		this.requestId = this.eventBody.getHeader().getRequestid();
		DeviceInfo deviceInfo = this.eventBody.getEvent().getDeviceInfo();
		this.appVer = deviceInfo.getAppver();
		this.sdkVer = deviceInfo.getLibver();
		this.deviceType = deviceInfo.getModel();
	}

	public void setToken(String token)
	{
		this.token = token;
	}

}
