// Stand-in for the framework's UI control chain module; this module uses none of it.
module com.zoho.yali.core.view.uicontrol.chain {
}
