-- Stand-in sample of the core library: host-bridge testbench top of pci_mt32.
ARCHITECTURE behavior OF pci_tb IS
   SIGNAL pci_clk : std_logic := $$REPLACE_OUTPUT_CLOCK;
BEGIN
END behavior;
