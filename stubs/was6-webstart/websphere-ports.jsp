<%-- Stand-in for the application server's port-list page: the ports in properties format. --%>
BOOTSTRAP_ADDRESS=9810
